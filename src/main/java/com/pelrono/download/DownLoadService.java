package com.pelrono.download; public class DownLoadService extends android.app.Service { public android.os.IBinder onBind(android.content.Intent i){return null;} }
