package com.pelrono.db.model; public class SearchHistory { }
