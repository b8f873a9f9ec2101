package com.pelrono.image; public class ImageLoader { public static com.pelrono.ui.ImageLoader2 getInstance(){ return com.pelrono.ui.ImageLoader2.getInstance(); } }
