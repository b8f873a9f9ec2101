package com.pelrono.dialog; public class ActionSheetDialog { }
