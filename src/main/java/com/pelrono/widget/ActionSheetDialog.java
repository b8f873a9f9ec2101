package com.pelrono.widget; public class ActionSheetDialog { }
