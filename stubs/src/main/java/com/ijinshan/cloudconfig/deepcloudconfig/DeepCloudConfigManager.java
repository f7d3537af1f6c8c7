/*
 * Stand-in for the cloud-config library's store. The settings are a JSON document
 * {"configs":[{"func":7,"key":"gcm_rcmd_cfg","value":"..."}, ...]}, fetched from the address
 * that CloudConfigEnv.init was given and kept in the app's files, so the last answer is known
 * without a network.
 */
package com.ijinshan.cloudconfig.deepcloudconfig;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class DeepCloudConfigManager {
    private static final DeepCloudConfigManager INSTANCE = new DeepCloudConfigManager();
    private static final String FILE = "cloudconfig.json";

    private Context context;
    private String url;
    private JSONArray configs = new JSONArray();

    public static DeepCloudConfigManager getInstance() {
        return INSTANCE;
    }

    public synchronized void attach(Context context, String url) {
        this.context = context;
        this.url = url;
        try {
            configs = parse(new String(read(new FileInputStream(file())), "UTF-8"));
        } catch (IOException e) {
            configs = new JSONArray();
        }
    }

    /** The values kept for one function and key, in the order the server sent them. */
    public synchronized List<ConfigInfo> getConfigs(int func, String key) {
        List<ConfigInfo> result = new ArrayList<ConfigInfo>();
        for (int i = 0; i < configs.length(); i++) {
            JSONObject entry = configs.optJSONObject(i);
            if (entry != null && entry.optInt("func") == func && TextUtils.equals(key, entry.optString("key"))) {
                result.add(new ConfigInfo(entry.optString("value")));
            }
        }
        return result;
    }

    /** Fetches the settings again, off the calling thread. */
    public void requestUpdate() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                pullNow();
            }
        }, "cloudconfig").start();
    }

    void pullNow() {
        String address;
        synchronized (this) {
            address = url;
        }
        if (TextUtils.isEmpty(address)) {
            return;
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            try {
                if (connection.getResponseCode() != 200) {
                    return;
                }
                String body = new String(read(connection.getInputStream()), "UTF-8");
                JSONArray fresh = parse(body);
                synchronized (this) {
                    configs = fresh;
                    OutputStream out = new FileOutputStream(file());
                    try {
                        out.write(body.getBytes("UTF-8"));
                    } finally {
                        out.close();
                    }
                }
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            // Offline or no server: the settings kept before stay in force.
        }
    }

    private File file() {
        return new File(context.getFilesDir(), FILE);
    }

    private static JSONArray parse(String body) {
        try {
            JSONArray array = new JSONObject(body).optJSONArray("configs");
            return array == null ? new JSONArray() : array;
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
