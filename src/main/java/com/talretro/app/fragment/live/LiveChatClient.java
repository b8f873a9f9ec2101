/*
 * Connects a live room to a socket.io chat server and turns server events into calls on a
 * SocketCallback. The constructor builds the connection URL, loads the gift table from cache and
 * calls connect(). connect() registers one listener per server event and starts a connection check
 * through the handler. Each listener parses its JSON into a SocketMode, tags it with a message
 * code and posts it to the handler, which dispatches it to the callback on the handler's thread.
 * The send methods emit only while the socket is connected and the login prompt passes, and
 * otherwise call connect() again; release() clears the callback, which stops both dispatch and the
 * check loop.
 */
package com.talretro.app.fragment.live;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.talretro.app.activity.BaseActivity;
import com.talretro.app.navigation.AppHelper;
import com.talretro.app.fragment.BaseFragment;
import com.talretro.app.fragment.LiveStreamingFragment;
import com.talretro.app.fragment.LiveVideoFragment;
import com.talretro.app.model.Gift;
import com.talretro.app.jpush.TagManager;
import com.talretro.app.widget.live.SocketManager;
import com.talretro.app.widget.live.SocketMode;
import com.github.nkzawa.emitter.Emitter;
import com.github.nkzawa.socketio.client.Socket;
import com.http.network.json.JsonParser;
import com.work.api.open.model.client.OpenProduct;
import com.work.api.open.model.client.live.OpenDictionary;
import com.work.api.open.model.live.GetDictionaryItemResp;
import com.work.util.CacheUtil;
import com.work.util.CodeUtils;
import com.pelrono.db.model.User;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class LiveChatClient {
    /**
     * Created once in connect() from the URL and reused on every reconnect; release() and the
     * retry path disconnect its socket.
     */
    private SocketManager liveHelper;
    private BaseFragment fragment;
    private SocketCallback callback;
    /**
     * Taken from liveHelper on each connect(); it stays null if the constructor returns before
     * connect(), which is why the public send methods return early on null.
     */
    private Socket socket;

    /**
     * Connection URL, with token, timestamp, key and sign query parameters appended when the given
     * URL has no token; stays null when the constructor returns early.
     */
    private StringBuffer url;
    /**
     * Gift id to Gift, filled once by loadGifts(); used to add local name, description and images
     * to incoming gift events.
     */
    private Map<String, Gift> gifts = new HashMap<>();

    /**
     * True until the first connected check has shown the welcome messages and started keepAlive().
     */
    private boolean welcomePending = true;
    /**
     * Passed as the sender of every outgoing message and used as the tag in follow().
     */
    private String senderName;
    /**
     * Consecutive one-second checks that found the socket disconnected; reset to 0 on success or
     * after 30 failures.
     */
    private int reconnectCount;
    /**
     * Read once at construction; when null, sendChat does nothing and the handler dispatches no
     * events.
     */
    private User user;

    /**
     * A URL that already contains "token" is used unchanged; otherwise the parameters are appended
     * after "?" or "&", depending on whether a query already exists. The sign is computed over the
     * timestamp plus 300000 ms and the cached key: for time 1000 and key k the encoded input is
     * "-301000-k-SIGN_SALT".
     */
    public LiveChatClient(BaseFragment fragment, String url, String emchatId) {
        this.fragment = fragment;
        this.user = this.fragment.getUser();
        this.senderName = emchatId;
        // A null URL leaves url, gifts and the socket unset, so later public calls see a null
        // socket and return.
        if (fragment == null || url == null) {
            return;
        }
        this.url = new StringBuffer(url);
        if (!url.contains("token")) {
            if (!url.contains("?")) {
                this.url.append("?token=");
            } else {
                this.url.append("&token=");
            }
            this.url.append(fragment.getToken());
            long time = System.currentTimeMillis();
            this.url.append("&timestamp=").append(time);
            String key = CacheUtil.getString("imei");
            this.url.append("&key=").append(key);
            this.url.append("&sign=").append(CodeUtils.encode("-"+(time+300000L)+"-"+key+"-SIGN_SALT"));
        }
        // loadGifts() runs before connect(), so the gift table is filled before any listener is
        // registered.
        loadGifts();
        connect();
    }

    /**
     * Runs from the handler on message 4096 and from keepAlive(). While disconnected it
     * reschedules itself every second up to 30 times. The 31st failing call resets the count,
     * disconnects and calls connect(), which posts 4096 again, so retries go on in rounds of about
     * 30 seconds.
     */
    private void checkConnection() {
        if (!socket.connected()) {
            reconnectCount++;
            if (reconnectCount <= 30) {
                handler.sendEmptyMessageDelayed(4096, 1000);
                return;
            }
            reconnectCount = 0;
            if (liveHelper != null && socket != null) {
                liveHelper.disconnectSocket();
            }
            connect();
        } else {
            // On a connected check the welcome messages are delivered once per instance, and
            // keepAlive() starts its 10-second loop.
            reconnectCount = 0;
            if (welcomePending) {
                // A fixed notice delivered locally as a chat message; it is not emitted to the
                // server.
                SocketMode message = new SocketMode();
                message.setMessage("各位小主，直播中请不要出现辱骂、攻击、恐吓色情、谈论政治等违规行为，平台将协同网监部门严肃查处此类行为，同时接受举报，请宝宝们绿色直播，争做平台好榜样！");
                callback.onChatMessage(message);

                if (user != null) {
                    // Local arrival announcement for the current user, tagged 768 like a join
                    // event.
                    SocketMode arrivalMessage = new SocketMode();
                    arrivalMessage.setEventType(768);
                    arrivalMessage.setUserId(user.getUserId());
                    arrivalMessage.setFlag(user.getRolegroup());
                    arrivalMessage.setUserName(fragment.getUser().getNickName());
                    arrivalMessage.setMessage("闪亮登场，大家欢迎!");
                    callback.onChatMessage(arrivalMessage);
                }
                keepAlive();
                // Cleared after keepAlive() so later connected checks only reset the counter.
                welcomePending = false;
            }
        }
    }

    /**
     * Picks the cached dictionary by fragment type: "gift" for LiveVideoFragment or
     * LiveStreamingFragment, "votegift" for VideoFragment or StreamingFragment, and none for any
     * other type. Only entries with status 1 are parsed, and an entry that fails to parse is
     * skipped. An exception while reading the cached body ends loading with whatever was already
     * added.
     */
    private void loadGifts() {
        // Skips reloading once the map holds any gift.
        if (gifts == null || gifts.size() == 0) {
            try {
                GetDictionaryItemResp body = null;
                if (fragment instanceof LiveVideoFragment || fragment instanceof LiveStreamingFragment) {
                    String str = CacheUtil.getString("gift");
                    body = JsonParser.getInstance().fromJson(str, GetDictionaryItemResp.class);
                } else if (fragment instanceof VideoFragment || fragment instanceof StreamingFragment) {
                    String str = CacheUtil.getString("votegift");
                    body = JsonParser.getInstance().fromJson(str, GetDictionaryItemResp.class);
                } else {
                    return;
                }
                List<OpenDictionary> dictionaries = body.getDictionaries();
                if (dictionaries != null) {
                    for (OpenDictionary dictionary : dictionaries) {
                        if (dictionary.getStatus() == 1) {
                            try {
                                Gift gift = JsonParser.getInstance().fromJson(dictionary.getDicValue(), Gift.class);
                                // A later entry with the same gift id replaces the earlier one.
                                gifts.put(gift.getGiftId(), gift);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * socket.off() removes every listener before re-registering, so repeated calls from the send
     * methods or the retry path do not stack duplicate handlers.
     */
    private void connect() {
        if (liveHelper == null) {
            liveHelper = SocketManager.withHost(url.toString());
        }
        socket = liveHelper.getSocket();
        socket.off();
        socket.on("LIVE_JOIN_ROOM", joinRoomListener);
        socket.on("LIVE_CHAT_MSG", chatListener);
        socket.on("LIVE_GIFT", giftListener);
        socket.on("LIVE_LEAVE_ROOM", leaveRoomListener);
        socket.on("LIVE_CONCERN", concernListener);
        socket.on("LIVE_STOPPED", stoppedListener);
        socket.on("LIVE_DISABLE", disableListener);
        socket.on("LIVE_PRODUCT_BUY", productBuyListener);
        socket.on("LIVE_WARNING", warningListener);
        socket.on("LIVE_LIKE", likeListener);
        socket.on("LIVE_SCAN_ONLINE", scanOnlineListener);
        socket.on("LIVE_PRODUCT_PUSH", productPushListener);
        socket.on(Socket.EVENT_CONNECT, connectListener);
        // Starts the connection check at once instead of waiting for keepAlive().
        handler.sendEmptyMessage(4096);
    }

    public void setCallback(SocketCallback listener) {
        this.callback = listener;
    }

    /**
     * Emits the product only when connected and promptLogin passes. Either a closed socket or a
     * false prompt result leads to connect() instead, and the product is not kept for a later
     * send.
     */
    public void pushProduct(OpenProduct resp) {
        if (socket == null) {
            return;
        }
        if (socket.connected() && fragment.promptLogin(BaseActivity.LoginTips.launch)) {
            if (resp != null) {
                JSONObject object = liveHelper.sendProductMessage(fragment, "主播", resp);
                socket.emit("LIVE_PRODUCT_PUSH", object);
            }
        } else {
            connect();
        }
    }

    /**
     * Phone numbers are masked before sending, and content that is empty after masking is dropped.
     * Without a user nothing is sent and no reconnect is attempted.
     */
    public void sendChat(String content) {
    	if (socket == null) {
    		return;
    	}
    	if (user != null) {//游客不能发消息
    		
    		if (socket.connected() && fragment.promptLogin(BaseActivity.LoginTips.launch)) {
    			content = AppHelper.maskPhoneNumber(content);
    			if (TextUtils.isEmpty(content)) {
    				return;
    			}
    			JSONObject object = liveHelper.sendMessage(fragment,senderName, content);
    			socket.emit("LIVE_CHAT_MSG",object);
    			
    		} else {
    			connect();
    		}
    	}
    }
    
    
    /**
     * Reschedules itself every 10 seconds while a callback is set and returns whether the socket
     * was connected at that moment. A disconnected socket triggers checkConnection() only when no
     * 4096 check is already pending, so it does not start a second retry chain beside the
     * handler's. Once release() clears the callback, the next run returns false and stops
     * rescheduling.
     */
    public boolean keepAlive() {
        if (callback != null) {
            boolean connected = socket != null && socket.connected();
            if (!connected && !handler.hasMessages(4096)) {
                checkConnection();
            }
            handler.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					keepAlive();
					
				}
			}, 10000);
            return connected;
        }
        return false;
    }

    public boolean isConnected() {
        return socket == null ? false : socket.connected();
    }
    
    /**
     * Clearing the callback makes the handler drop every later message, including 4096, which ends
     * the retry loop; the socket is then disconnected.
     */
    public void release() {
        callback = null;
        if (liveHelper != null && socket != null) {
            liveHelper.disconnectSocket();
        }
    }

    /**
     * Emits a leave event with a fixed text; like the other send methods, it falls back to
     * connect() when it cannot emit.
     */
    public void leaveRoom() {
        if (socket == null) {
            return;
        }
        if (socket.connected() && fragment.promptLogin(BaseActivity.LoginTips.launch)) {
            JSONObject obj = liveHelper.sendMessage(fragment, senderName, "离开房间");
            socket.emit("LIVE_LEAVE_ROOM", obj);
        } else {
            connect();
        }
    }
    
    public void like() {
    	if (socket == null) {
    		return;
    	}
    	if (socket.connected() && fragment.promptLogin(BaseActivity.LoginTips.launch)) {
    		// A like carries an empty text.
    		JSONObject object = liveHelper.sendMessage(fragment, senderName, "");
    		socket.emit("LIVE_LIKE",object);
    	} else {
    		connect();
    	}
    }

    /**
     * Every event listener follows one pattern: parse args[0] into a SocketMode, set its event
     * code, and post it to the handler with the same code as msg.what, so dispatch runs on the
     * handler's thread. A parse failure is printed and the event is dropped.
     */
    private Emitter.Listener joinRoomListener = new Emitter.Listener() {

        @Override
        public void call(Object... args) {
            // Expects the first argument to be a JSONObject; any other payload throws
            // ClassCastException inside the listener.
            JSONObject obj = (JSONObject) args[0];
            SocketMode mode = null;
            try {
                mode = JsonParser.getInstance().fromJson(obj.toString(), SocketMode.class);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (mode != null) {
                mode.setEventType(768);
                Message msg = new Message();
                msg.what = 768;
                msg.obj = mode;
                handler.sendMessage(msg);
            }
        }
    };

    private Emitter.Listener chatListener = new Emitter.Listener() {

        @Override
        public void call(Object... args) {
            JSONObject obj = (JSONObject) args[0];
            SocketMode mode = null;
            try {
                mode = JsonParser.getInstance().fromJson(obj.toString(), SocketMode.class);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (mode != null) {
                mode.setEventType(1024);
                Message msg = new Message();
                msg.what = 1024;
                msg.obj = mode;
                handler.sendMessage(msg);
            }
        }
    };

    private Emitter.Listener giftListener = new Emitter.Listener() {

        @Override
        public void call(Object... args) {
            JSONObject obj = (JSONObject) args[0];
            SocketMode mode = null;
            try {
                mode = JsonParser.getInstance().fromJson(obj.toString(), SocketMode.class);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (mode != null) {
                mode.setEventType(1280);
                Message msg = new Message();
                msg.what = 1280;
                msg.obj = mode;
                handler.sendMessage(msg);
            }
        }
    };

    private Emitter.Listener leaveRoomListener = new Emitter.Listener() {

        @Override
        public void call(Object... args) {
            JSONObject obj = (JSONObject) args[0];
            SocketMode mode = null;
            try {
                mode = JsonParser.getInstance().fromJson(obj.toString(), SocketMode.class);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (mode != null) {
                mode.setEventType(1536);
                Message msg = new Message();
                msg.what = 1536;
                msg.obj = mode;
                handler.sendMessage(msg);
            }
        }
    };

    private Emitter.Listener concernListener = new Emitter.Listener() {

        @Override
        public void call(Object... args) {
            JSONObject obj = (JSONObject) args[0];
            SocketMode mode = null;
            try {
                mode = JsonParser.getInstance().fromJson(obj.toString(), SocketMode.class);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (mode != null) {
                mode.setEventType(1792);
                Message msg = new Message();
                msg.what = 1792;
                msg.obj = mode;
                handler.sendMessage(msg);
            }
        }
    };

    private Emitter.Listener stoppedListener = new Emitter.Listener() {

        @Override
        public void call(Object... args) {
            JSONObject obj = (JSONObject) args[0];
            SocketMode mode = null;
            try {
                mode = JsonParser.getInstance().fromJson(obj.toString(), SocketMode.class);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (mode != null) {
                mode.setEventType(69632);
                Message msg = new Message();
                msg.what = 69632;
                msg.obj = mode;
                handler.sendMessage(msg);
            }
        }
    };

    private Emitter.Listener disableListener = new Emitter.Listener() {

        @Override
        public void call(Object... args) {
            JSONObject obj = (JSONObject) args[0];
            SocketMode mode = null;
            try {
                mode = JsonParser.getInstance().fromJson(obj.toString(), SocketMode.class);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (mode != null) {
                mode.setEventType(73728);
                Message msg = new Message();
                msg.what = 73728;
                msg.obj = mode;
                handler.sendMessage(msg);
            }
        }
    };

    private Emitter.Listener productPushListener = new Emitter.Listener() {

        @Override
        public void call(Object... args) {
            JSONObject obj = (JSONObject) args[0];
            SocketMode mode = null;
            try {
                mode = JsonParser.getInstance().fromJson(obj.toString(), SocketMode.class);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (mode != null) {
                mode.setEventType(81920);
                Message msg = new Message();
                msg.what = 81920;
                msg.obj = mode;
                handler.sendMessage(msg);
            }
        }
    };

    /**
     * Uses the same code as productPushListener, so a buy event also reaches onProductPush.
     */
    private Emitter.Listener productBuyListener = new Emitter.Listener() {

        @Override
        public void call(Object... args) {
            JSONObject obj = (JSONObject) args[0];
            SocketMode mode = null;
            try {
                mode = JsonParser.getInstance().fromJson(obj.toString(), SocketMode.class);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (mode != null) {
                mode.setEventType(81920);
                Message msg = new Message();
                msg.what = 81920;
                msg.obj = mode;
                handler.sendMessage(msg);
            }
        }
    };

    private Emitter.Listener warningListener = new Emitter.Listener() {

        @Override
        public void call(Object... args) {
            JSONObject obj = (JSONObject) args[0];
            SocketMode mode = null;
            try {
                mode = JsonParser.getInstance().fromJson(obj.toString(), SocketMode.class);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (mode != null) {
                mode.setEventType(94208);
                Message msg = new Message();
                msg.what = 94208;
                msg.obj = mode;
                handler.sendMessage(msg);
            }
        }
    };
    
    
    private Emitter.Listener likeListener = new Emitter.Listener() {
    	
    	@Override
    	public void call(Object... args) {
    		JSONObject obj = (JSONObject) args[0];
    		SocketMode mode = null;
    		try {
    			mode = JsonParser.getInstance().fromJson(obj.toString(), SocketMode.class);
    		} catch (IOException e) {
    			e.printStackTrace();
    		}
    		if (mode != null) {
    			mode.setEventType(86016);
    			Message msg = new Message();
    			msg.what = 86016;
    			msg.obj = mode;
    			handler.sendMessage(msg);
    		}
    	}
    };
    
    private Emitter.Listener scanOnlineListener = new Emitter.Listener() {
    	
    	@Override
    	public void call(Object... args) {
    		JSONObject obj = (JSONObject) args[0];
    		SocketMode mode = null;
    		try {
    			mode = JsonParser.getInstance().fromJson(obj.toString(), SocketMode.class);
    		} catch (IOException e) {
    			e.printStackTrace();
    		}
    		if (mode != null) {
    			mode.setEventType(90112);
    			Message msg = new Message();
    			msg.what = 90112;
    			msg.obj = mode;
    			handler.sendMessage(msg);
    		}
    	}
    };

    /**
     * Fires on every connect, including reconnects, and emits a join event with a fixed text.
     */
    private com.github.nkzawa.emitter.Emitter.Listener connectListener = new com.github.nkzawa.emitter.Emitter.Listener() {

        @Override
        public void call(Object... args) {
            JSONObject object = liveHelper.sendMessage(fragment, senderName, "进入直播间");
            socket.emit("LIVE_JOIN_ROOM", object);
        }
    };

    /**
     * Built without a Looper argument, so it binds to the thread that constructs this client; all
     * callbacks and checkConnection() run there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (callback != null) {
            	
				// msg.obj is null for 4096, so on that path mode is null and only
				// checkConnection() uses the message.
				SocketMode mode = (SocketMode) msg.obj;
				Gift local;
				// Events, including the connection check, are only handled for a logged-in user
				if (user != null) {
					switch (msg.what) {
					case 768:
						callback.onJoinRoom(mode);
						break;
					case 1024:
						callback.onChatMessage(mode);
						break;
					case 1280:
						// A gift id not found locally is still delivered, without the extra
						// fields.
						local = gifts.get(mode.getGiftId());
						if (local != null) {
							mode.setGiftType(local.getDescription());
							mode.setGiftGifUrl(local.getGiftGif());
							mode.setGiftPicUrl(local.getGiftPic());
							mode.setMessage(local.getGiftName());
						}
						// Each gift event is passed to both onChatMessage and onGift.
						callback.onChatMessage(mode);
						callback.onGift(mode);
						break;
					case 1536:
						callback.onLeaveRoom(mode);
						break;
					case 1792:
						callback.onConcern(mode);
						break;
					case 4096:
						checkConnection();
						break;
					case 69632:
						callback.onStopped(mode);
						break;
					case 73728:
						callback.onDisable(mode);
						break;
					case 81920:
						callback.onProductPush(mode);
						break;
					case 86016:
						callback.onLike(mode);
						break;
					case 90112:
						callback.onScanOnline(mode);
						break;
					case 94208:
						callback.onWarning(mode);
						break;
					default:
						break;
					}
				}
            }
        }
    };

    /**
     * The tag is added before the socket check, so it is added even when there is no socket or the
     * emit falls back to connect().
     */
    public void follow() {
        new TagManager(fragment.getContext()).addTag(2, senderName);
        if (socket == null) {
            return;
        }
        if (socket.connected() && fragment.promptLogin(BaseActivity.LoginTips.launch)) {
            JSONObject object = liveHelper.sendMessage(fragment, senderName, "关注了主播");
            socket.emit("LIVE_CONCERN", object);
        } else {
            connect();
        }
    }

    /**
     * Receives parsed events from the handler; none of these are called while the user is null or
     * after the callback is cleared.
     */
    public interface SocketCallback {
        void onJoinRoom(SocketMode message);
        void onLeaveRoom(SocketMode message);
        void onConcern(SocketMode message);
        void onGift(SocketMode message);
        void onProductPush(SocketMode message);
        void onChatMessage(SocketMode message);
        void onStopped(SocketMode message);
        void onDisable(SocketMode message);
        void onLike(SocketMode message);
        void onWarning(SocketMode message);
        void onScanOnline(SocketMode message);
    }
}
