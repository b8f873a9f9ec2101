package com.pelrono.model; public class MapChooserData { }
