/*
 * Maps numeric SDK result codes to Android string resource ids and turns a code into display text.
 * The static block fills the table once, when the class loads. getMsg looks up the code and falls
 * back to the server-error text when the code is not in the table. The order of the puts does not
 * matter, because SparseArray keeps its keys sorted.
 */
package com.talvirio.sdk.export;

import android.content.Context;
import android.util.SparseArray;

import com.talvirio.sdk.R;

/**
 * 消息
 */
public class AiadMessage {

    /**
     * Keys are result codes and values are R.string ids. Only the static block writes to it, and
     * getMsg reads it.
     */
    private static SparseArray<Integer> messageMap = new SparseArray<>();

    /**
     * Besides being code -1's message, this is the text getMsg returns for any code it does not
     * know.
     */
    public static final int SERVER_ERROR = R.string.msg_server_error;
    public static final int SERVER_OK = R.string.msg_ok;

    static {
        // Codes are grouped loosely: 0, 1 and -1 are general results, 1xxx covers init and
        // network, 2xxx covers ads, and 3xxx covers permissions. 2051 sits with the permission
        // group despite its number.
        messageMap.put(0, AiadMessage.SERVER_OK);
        messageMap.put(1, R.string.msg_data_error);
        messageMap.put(-1, AiadMessage.SERVER_ERROR);


        messageMap.put(1001, R.string.msg_network_error);
        messageMap.put(1003, R.string.msg_not_init);
        messageMap.put(1005, R.string.msg_init_failed);
        messageMap.put(1004, R.string.msg_initing);

        messageMap.put(2004, R.string.msg_max_redirect_exceed);
        messageMap.put(2003, R.string.msg_tracker_link_illegal);
        messageMap.put(2031, R.string.msg_ad_open_success);
        messageMap.put(2032, R.string.msg_ad_open_fail);
        messageMap.put(2011, R.string.msg_ad_already_installed_and_open_success);
        messageMap.put(2012, R.string.msg_ad_already_installed_and_open_fail);
        messageMap.put(2021, R.string.msg_ad_link_open_success);
        messageMap.put(2022, R.string.msg_ad_link_open_fail);
        messageMap.put(2041, R.string.msg_ad_install_success);

        messageMap.put(2001, R.string.msg_ad_placement_id_illegal);
        messageMap.put(2002, R.string.msg_ad_not_exist);

        messageMap.put(3001, R.string.msg_permission_deny);
        messageMap.put(3002, R.string.msg_permission_deny_forever);
        messageMap.put(2051, R.string.msg_google_play_not_available);

        messageMap.put(1010, R.string.msg_sdk_inner_error);

        //广告拉取出错
        messageMap.put(2005, R.string.msg_ad_get_error);
        //广告播放出错
        messageMap.put(2006, R.string.msg_ad_play_error);

        //adapter异常
        messageMap.put(2007, R.string.msg_ad_no_adpater);
        messageMap.put(2008, R.string.msg_ad_placement_not_available);
        messageMap.put(2009, R.string.msg_ad_placement_capping_over);

    }

    public static String getMsg(Context context, int code) {
        // The key is checked first because get() returns null for a missing key, and unboxing that
        // null into getString(int) would throw.
        if (messageMap.indexOfKey(code) >= 0) {
            return "" + context.getString(messageMap.get(code));
        }

        // For example, getMsg(ctx, 9999) returns the msg_server_error text.
        String msg = "";
        // 不默认显示，统一显示系统错误
        msg += context.getString(SERVER_ERROR);
        return msg;
    }
}
