/*
 * Gson-mapped message that serializes as a "text" object holding "content", with "msgtype"
 * defaulting to "text".
 */
package app.net.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TextMessage implements Serializable {
    @SerializedName("text")
    public TextContent textBody;

    @SerializedName("msgtype")
    public String msgType = "text";

    public static class TextContent implements Serializable {
        @SerializedName("content")
        public String content;
    }
}
