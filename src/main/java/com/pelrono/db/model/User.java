package com.pelrono.db.model; public class User { }
