package io.rong.message;

import android.net.Uri;
import android.os.Parcel;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the RongCloud IM SDK, which cannot be had here: an image message. Nothing is
 * uploaded: the sender's local Uri travels as text, and the IM backend gives the message a remote
 * Uri (the local one's text when the sender gave none). JSON: {"thumbUri", "localUri",
 * "remoteUri", "full", "user"}.
 */
@MessageTag(value = "RC:ImgMsg", flag = 3)
public class ImageMessage extends MessageContent {
    private Uri thumbUri;
    private Uri localUri;
    private Uri remoteUri;
    private boolean full;

    public static final Creator<ImageMessage> CREATOR = new Creator<ImageMessage>() {
        @Override
        public ImageMessage createFromParcel(Parcel source) {
            return new ImageMessage(source.createByteArray());
        }

        @Override
        public ImageMessage[] newArray(int size) {
            return new ImageMessage[size];
        }
    };

    private ImageMessage(Uri thumbUri, Uri localUri, boolean full) {
        this.thumbUri = thumbUri;
        this.localUri = localUri;
        this.full = full;
    }

    public ImageMessage(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            thumbUri = uri(json, "thumbUri");
            localUri = uri(json, "localUri");
            remoteUri = uri(json, "remoteUri");
            full = json.optBoolean("full");
            readUserInfo(json);
        } catch (JSONException e) {
            localUri = null;
        }
    }

    public static ImageMessage obtain(Uri thumbUri, Uri localUri, boolean full) {
        return new ImageMessage(thumbUri, localUri, full);
    }

    public Uri getLocalUri() {
        return localUri;
    }

    /** Null until the IM backend has the message. */
    public Uri getRemoteUri() {
        return remoteUri;
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("thumbUri", thumbUri == null ? null : thumbUri.toString());
            json.putOpt("localUri", localUri == null ? null : localUri.toString());
            json.putOpt("remoteUri", remoteUri == null ? null : remoteUri.toString());
            json.put("full", full);
            json.putOpt("user", getJSONUserInfo());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(encode());
    }

    private static Uri uri(JSONObject json, String key) {
        String value = json.optString(key, null);
        return value == null ? null : Uri.parse(value);
    }
}
