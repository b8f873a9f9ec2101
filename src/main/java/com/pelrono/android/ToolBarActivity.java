package com.pelrono.android; public class ToolBarActivity extends android.support.v7.app.AppCompatActivity { public android.view.LayoutInflater layoutInflater; }
