package com.pelrono.permission; public enum Permissions { GRANTED, DENIED, NOT_FOUND }
