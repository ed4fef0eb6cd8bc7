package com.lanvaren.jiangnanbeauty.Utils;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;

/**
 * The Aliyun OSS client that the screens upload pictures and videos through. The callers build
 * the public URL as http://&lt;bucket&gt;.oss.example/&lt;key&gt;, so the endpoint is http://oss.example;
 * the system property jiangnan.oss points it elsewhere (e.g. an upload stand-in on this machine).
 */
public class OSSUtils {

    public static final String ENDPOINT = "http://oss.example";
    public static final String ENDPOINT_PROPERTY = "jiangnan.oss";

    private static OSS oss;
    private static String ossEndpoint;

    public static synchronized OSS getoss(Context context) {
        String endpoint = System.getProperty(ENDPOINT_PROPERTY, ENDPOINT);
        if (oss == null || !endpoint.equals(ossEndpoint)) {
            // placeholder keys: no real account is configured here
            OSSCredentialProvider provider = new OSSPlainTextAKSKCredentialProvider("accessKeyId", "accessKeySecret");
            ClientConfiguration conf = new ClientConfiguration();
            conf.setConnectionTimeout(15 * 1000);
            conf.setSocketTimeout(15 * 1000);
            conf.setMaxErrorRetry(0);
            // no lookup of the host through Aliyun's HTTP DNS service: the endpoint resolves as it is
            conf.setHttpDnsEnable(false);
            // an IP endpoint (as the setting may give) is sent this Host header, the key in the path
            conf.setIpWithHeader(android.net.Uri.parse(endpoint).getAuthority());
            oss = new OSSClient(context.getApplicationContext(), endpoint, provider, conf);
            ossEndpoint = endpoint;
        }
        return oss;
    }
}
