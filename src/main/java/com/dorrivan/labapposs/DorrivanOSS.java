/*
 * Uploads local files to OSS object storage in three server-coordinated steps: fetch temporary STS
 * credentials signed with the device mac and a timestamp, put the file under a generated object
 * key, then hash the file and notify the server, which answers with an id. Each step has an
 * asynchronous form, whose results are mostly posted to the main thread through mHandler, and a
 * blocking form that returns the result or null. The simple* methods chain the asynchronous steps,
 * starting each one from the previous step's success callback. synSimpleUploadFile and
 * OnSimpleUploadFiles loop the blocking steps over many files. Every server request carries a
 * SingUtil signature over its sorted query parameters.
 */
package com.dorrivan.labapposs;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.dorrivan.labapposs.bean.AuthInfo;
import com.dorrivan.labapposs.bean.FileUploadNotifInfo;
import com.dorrivan.labapposs.bean.UploadFileInfo;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DorrivanOSS {

    /**
     * Read once when the class loads, so a change to the property reaches requests only after the
     * process restarts; both server request URLs are built by appending a path to it.
     */
    private static final String SERVER = android.os.SystemProperties.get("persist.upload.server", "https://api.upload-service.example");
    /**
     * Bound to the main looper, so every callback delivered through post runs on the UI thread
     * after the work already queued there.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());


    /**
     * Handed to every OSSClient this class creates; it is set once in the constructor and never
     * replaced.
     */
    private Context context;

    public DorrivanOSS(Context context) {
        this.context = context;
    }

    /**
     * 所有步骤自动访问 上传文件
     *
     * @param file
     * @param mac
     * @param appName
     * @param call
     */
    @SuppressWarnings("New API")
    public void simpleUploadFile(File file, String mac, String appName, final OnUploadFileCall call) {
        // Chains four steps, each started only from the success callback of the one before:
        // credentials, upload, MD5, notify. Any reported failure goes straight to call.onFailure
        // and stops the chain.
        getAuthSts(mac, new OnAuthStsCall() {
            @Override
            public void onFailure(Exception e) {
                call.onFailure(e);
            }

            @Override
            public void call(AuthInfo info) {
                // This runs inside the try block of getAuthSts, so a missing file or an AuthInfo
                // without data, which make uploadFile throw, is caught there and reaches
                // call.onFailure with the " context exception!" message instead of escaping.
                uploadFile(file, appName, info.getData(), new OnUploadFileCall() {
                    @Override
                    public void onSuccess(final String etag, final String path, final String relativePath) {
                        // The hash is computed only after the upload succeeds, on its own thread,
                        // and is delivered back on the main thread.
                        getFileMD5(file, new OnFileMD5Call() {
                            @Override
                            public void call(String md5) {
                                // A null digest ends the chain here, before any notify request is
                                // sent.
                                if (md5 == null) {
                                    call.onFailure(new RuntimeException("get file Md5 failure"));
                                    return;
                                }
                                // The server is told the relative path, not the full URL, and
                                // appName doubles as the app_type parameter.
                                getFileUploadNotif(mac, etag, relativePath, md5, appName, new OnFileUploadNotifCall() {
                                    @Override
                                    public void onFailure(Exception e) {
                                        call.onFailure(e);
                                    }

                                    @Override
                                    public void call(FileUploadNotifInfo info) {
                                        // Only a code of 1 counts as acceptance; the caller then
                                        // receives the server-assigned id in the first argument,
                                        // the slot OnUploadFileCall names etag, followed by the
                                        // full URL and the relative path.
                                        if (info.getCode() == 1) {
                                            call.onSuccess(info.getData().getId(), path,relativePath);
                                        } else {
                                            call.onFailure(new RuntimeException("file upload notif failure"));
                                        }
                                    }
                                });
                            }
                        });
                    }

                    @Override
                    public void onFailure(Exception e) {
                        call.onFailure(e);
                    }
                });
            }
        });

    }


    /**
     * 所有步骤自动访问 上传文件
     *
     * @param file
     * @param mac
     * @param appName
     * @param call
     */
    @SuppressWarnings("New API")
    public void simpleUploadFileSystem(File file, String mac, String appName, final OnUploadFileCall call) {
        // Same chain as simpleUploadFile, except that the upload goes through uploadFileSystem, so
        // the object lands under the fixed client/system prefix with appName as the folder, not
        // under the prefix the server returned.
        getAuthSts(mac, new OnAuthStsCall() {
            @Override
            public void onFailure(Exception e) {
                call.onFailure(e);
            }

            @Override
            public void call(AuthInfo info) {
                uploadFileSystem(file, appName, info.getData(), new OnUploadFileCall() {
                    @Override
                    public void onSuccess(final String etag, final String path, final String relativePath) {
                        getFileMD5(file, new OnFileMD5Call() {
                            @Override
                            public void call(String md5) {
                                if (md5 == null) {
                                    call.onFailure(new RuntimeException("get file Md5 failure"));
                                    return;
                                }
                                getFileUploadNotif(mac, etag, relativePath, md5, appName, new OnFileUploadNotifCall() {
                                    @Override
                                    public void onFailure(Exception e) {
                                        call.onFailure(e);
                                    }

                                    @Override
                                    public void call(FileUploadNotifInfo info) {
                                        if (info.getCode() == 1) {
                                            // As in simpleUploadFile, the first argument is the
                                            // server id, not an ETag.
                                            call.onSuccess(info.getData().getId(), path,relativePath);
                                        } else {
                                            call.onFailure(new RuntimeException("file upload notif failure"));
                                        }
                                    }
                                });
                            }
                        });
                    }

                    @Override
                    public void onFailure(Exception e) {
                        call.onFailure(e);
                    }
                });
            }
        });

    }


    /**
     * 系统默认列表文件
     * DataBean dataBean 指定文件夹
     *
     * @param file
     * @param call
     */
    @SuppressWarnings("New API")
    public void uploadFileSystem(final File file, String folderName, AuthInfo.DataBean dataBean, final OnUploadFileCall call) {
        // Both checks run on the caller's thread and throw before any thread starts, so the caller
        // sees these cases as exceptions, not as onFailure.
        if (file == null || !file.exists()) {
            throw new RuntimeException("file is null or not exist");
        }
        if (dataBean == null) {
            throw new RuntimeException("AuthInfo.DataBean is Null,please setDataBean(AuthInfo.DataBean dataBean)");
        }

        // The STS key id, secret and security token from the auth response sign every request this
        // client makes.
        OSSStsTokenCredentialProvider ossCredentialProvider = new OSSStsTokenCredentialProvider(dataBean.getAccessKeyId(), dataBean.getAccessKeySecret(), dataBean.getSecurityToken());
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时
        conf.setSocketTimeout(15 * 1000); // socket超时
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        // A new client is built on each call, so no client state is shared between uploads.
        final OSS oss = new OSSClient(context, dataBean.getEndpoint(), ossCredentialProvider);

        // Example: folderName "cam" and a generated name N.jpg give the object key
        // client/system/cam/N.jpg; the server's pre_object prefix plays no part here.
        final String path = "client/system/" + folderName + "/" + Utils.getUplodFileName(file);
        PutObjectRequest putObjectRequest = new PutObjectRequest(dataBean.getBucket(), path, file.getAbsolutePath());
        // The download URL rewrites an http scheme on the domain to https and appends the key; a
        // domain already on https is left as it is.
        final String dowUtl = dataBean.getDomain().replace("http://", "https://") + "/" + path;
        // The leading slash gives the form that the notify step sends as its path parameter.
        final String relativePath = "/" + path;
        // putObject blocks, so it runs on a new thread, and each outcome is posted back through
        // mHandler so both callbacks run on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    final PutObjectResult result = oss.putObject(putObjectRequest);
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            call.onSuccess(result.getETag(), dowUtl,relativePath);
                        }
                    });

                } catch (ClientException e) {
                    // ClientException covers local or network errors and ServiceException an error
                    // reply from OSS; both reach the caller as a RuntimeException carrying only
                    // the message.
                    e.printStackTrace();
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            call.onFailure(new RuntimeException(e.getMessage()));
                        }
                    });

                } catch (ServiceException e1) {
                    e1.printStackTrace();
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            call.onFailure(new RuntimeException(e1.getMessage()));
                        }
                    });

                }
            }
        }).start();
    }

    /**
     * 所有步骤自动访问 上传文件
     *
     * @param file
     * @param mac
     * @param appName
     * @param call
     */
    @SuppressWarnings("New API")
    public void simpleUploadFile(File file, String mac, String appName, final OnSimpleUploadFileCall call) {
        // Same four-step chain as the other simpleUploadFile, differing only in the callback type:
        // success reports the server id and the full download URL, and the relative path is
        // dropped.
        getAuthSts(mac, new OnAuthStsCall() {
            @Override
            public void onFailure(Exception e) {
                call.onFailure(e);
            }

            @Override
            public void call(AuthInfo info) {
                uploadFile(file, appName, info.getData(), new OnUploadFileCall() {
                    @Override
                    public void onSuccess(final String etag, final String path,String relativePath) {
                        getFileMD5(file, new OnFileMD5Call() {
                            @Override
                            public void call(String md5) {
                                if (md5 == null) {
                                    call.onFailure(new RuntimeException("get file Md5 failure"));
                                    return;
                                }
                                getFileUploadNotif(mac, etag, relativePath, md5, appName, new OnFileUploadNotifCall() {
                                    @Override
                                    public void onFailure(Exception e) {
                                        call.onFailure(e);
                                    }

                                    @Override
                                    public void call(FileUploadNotifInfo info) {
                                        if (info.getCode() == 1) {
                                            call.onSuccess(info.getData().getId(), path);
                                        } else {
                                            call.onFailure(new RuntimeException("file upload notif failure"));
                                        }
                                    }
                                });
                            }
                        });
                    }

                    @Override
                    public void onFailure(Exception e) {
                        call.onFailure(e);
                    }
                });
            }
        });

    }

    /**
     * 多文件上传
     * 这里是同步的
     *
     * @param file
     * @param mac
     * @param appName
     */
    @SuppressWarnings("New API")
    public List<String> synSimpleUploadFile(List<File> file, String mac, String appName) {

        // Every step blocks the calling thread, so a call from the main thread freezes the UI for
        // the whole batch.
        List<String> list = new ArrayList<>();
        for (File file1 : file) {
            // Fresh credentials are fetched for each file; a null reply skips only that file.
            AuthInfo fileUploadInfo = getAuthInfo(mac);
            if(fileUploadInfo == null){
                continue;
            }
            // This blocking overload throws rather than returning null when the file is missing or
            // the auth has no data, and that exception ends the whole loop and escapes to the
            // caller; OSS upload errors instead return null and skip the file.
            UploadFileInfo uploadFileInfo = uploadFile(file1, appName, fileUploadInfo.getData());
            if (uploadFileInfo == null) {
                continue;
            }
            // Whatever Md5Util returns is sent on, with no null check here.
            String md5 = getFileMD5(file1);
            FileUploadNotifInfo fileUploadNotifInfo = getFileUploadNotif(mac, uploadFileInfo.getEtag(), uploadFileInfo.getRelativePath(), md5, appName);

            // A file counts as done only when the server returns an id. The list holds ids in
            // input order of the files that succeeded, so it can be shorter than the input and
            // gives no index back to a file.
            if (fileUploadNotifInfo == null || fileUploadNotifInfo.getData() == null || fileUploadNotifInfo.getData().getId() == null) {
                continue;
            }

            list.add(fileUploadNotifInfo.getData().getId());

        }
        return list;
    }


    /**
     * 多文件上传
     * 这里是异步的
     *
     * @param files
     * @param mac
     * @param appName
     * @param call
     */
    @SuppressWarnings("New API")
    public void OnSimpleUploadFiles(final List<File> files, final String mac, final String appName, final OnSimpleUploadFilesCall call) {

        // The whole batch runs on one background thread, files one after another.
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<String> list = new ArrayList<>();
                for (File file1 : files) {
                    AuthInfo fileUploadInfo = getAuthInfo(mac);
                    // Unlike the blocking loop, this checks the file and the auth data first, so
                    // those cases skip the file instead of throwing out of the thread.
                    if (fileUploadInfo == null || fileUploadInfo.getData() == null || file1 == null || !file1.exists()){
                        continue;
                    }
                    UploadFileInfo uploadFileInfo = uploadFile(file1, appName, fileUploadInfo.getData());
                    if (uploadFileInfo == null) {
                        continue;
                    }
                    String md5 = getFileMD5(file1);
                    FileUploadNotifInfo fileUploadNotifInfo = getFileUploadNotif(mac, uploadFileInfo.getEtag(), uploadFileInfo.getRelativePath(), md5, appName);
                    // The id itself is not checked here, so a reply whose data carries no id adds
                    // a null entry.
                    if (fileUploadNotifInfo == null || fileUploadNotifInfo.getData() == null) {
                        continue;
                    }

                    list.add(fileUploadNotifInfo.getData().getId());
                }
                final List<String> finalList = list;
                // Delivered once on the main thread after every file has been tried; there is no
                // failure callback, so a total failure shows up only as an empty list.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        call.onSuccess(finalList);
                    }
                });
            }
        }).start();

    }


    /**
     * 第一步：所有的操作都要先获取临时的授权信息 这里是同步的获取
     *
     * @param mac
     * @return
     */
    @SuppressWarnings("New API")
    public AuthInfo getAuthInfo(String mac) {

        // The sign parameter is the SingUtil hash of exactly the mac and ts values that go into
        // the query.
        String ts = Utils.getTS();
        TreeMap<String, String> map = new TreeMap<>();
        map.put("mac", mac);
        map.put("ts", ts);

        String sign = SingUtil.createSign(map);

        AuthInfo authInfo = null;
        // Any exception, from the request or from parsing, is swallowed and null returned, which
        // is why callers test for null.
        try {
            String authUrl = String.format(SERVER + "/resource/getAuthSts?mac=%s&ts=%s&sign=%s", mac, ts, sign);
            String ss = OkHttpUtil.getInstance().synSendGet(authUrl);
            authInfo = JSON.parseObject(ss, AuthInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return authInfo;
    }

    /**
     * 第一步：所有的操作都要先获取临时的授权信息 这里是异步的获取
     *
     * @param mac
     * @param call
     */
    @SuppressWarnings("New API")
    public void getAuthSts(String mac, final OnAuthStsCall call) {
        // Same signed request as getAuthInfo, sent without blocking the caller.
        String ts = Utils.getTS();
        TreeMap<String, String> map = new TreeMap<>();
        map.put("mac", mac);
        map.put("ts", ts);

        String sign = SingUtil.createSign(map);
        String authUrl = String.format(SERVER + "/resource/getAuthSts?mac=%s&ts=%s&sign=%s", mac, ts, sign);
        // Nothing in this callback is posted through mHandler, so both OnAuthStsCall methods run
        // on whatever thread invokes this OkHttp Callback.
        OkHttpUtil.getInstance().sendGet(authUrl, new Callback() {
            @Override
            public void onFailure(Call call1, IOException e) {
                call.onFailure(e);
            }

            @Override
            public void onResponse(Call call1, Response response) throws IOException {
                // A non-2xx status, a missing body and an empty body each end with onFailure
                // before any parsing.
                if (!response.isSuccessful()) {
                    call.onFailure(new RuntimeException(" Response failure"));
                    return;
                }
                ResponseBody body = response.body();
                if (body == null) {
                    call.onFailure(new RuntimeException(" ResponseBody exception"));
                    return;
                }
                // string() reads the whole body at once, and an OkHttp body can be consumed only
                // once.
                String context = body.string();
                if (TextUtils.isEmpty(context)) {
                    call.onFailure(new RuntimeException(" Response context is Empty!"));
                    return;
                }

                try {
                    AuthInfo authInfo = JSON.parseObject(context, AuthInfo.class);
                    // call.call runs inside this try, so an exception thrown by the caller's
                    // handler is also caught and reported through onFailure with the parse-error
                    // message, after call.call has already begun.
                    call.call(authInfo);

                } catch (Exception e) {
                    call.onFailure(new RuntimeException(" context exception!"));
                }

            }
        });
    }


    /**
     * 第二步：获取授权信息后上传文件 这里是异步的上传
     *
     * @param file
     * @param dataBean
     * @param call
     */
    @SuppressWarnings("New API")
    public void uploadFile(final File file, String appName, AuthInfo.DataBean dataBean, final OnUploadFileCall call) {
        // Same rules as uploadFileSystem: these throw on the caller's thread before any thread
        // starts.
        if (file == null || !file.exists()) {
            throw new RuntimeException("file is null or not exist");
        }
        if (dataBean == null) {
            throw new RuntimeException("AuthInfo.DataBean is Null,please setDataBean(AuthInfo.DataBean dataBean)");
        }

        OSSStsTokenCredentialProvider ossCredentialProvider = new OSSStsTokenCredentialProvider(dataBean.getAccessKeyId(), dataBean.getAccessKeySecret(), dataBean.getSecurityToken());
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时
        conf.setSocketTimeout(15 * 1000); // socket超时
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        final OSS oss = new OSSClient(context, dataBean.getEndpoint(), ossCredentialProvider);

        // Example: pre_object "up", appName "cam" and generated name N.jpg give key up/cam/N.jpg
        // and relative path /up/cam/N.jpg, so the top folder comes from the server here.
        final String path = dataBean.getPre_object() + "/" + appName + "/" + Utils.getUplodFileName(file);
        final PutObjectRequest putObjectRequest = new PutObjectRequest(dataBean.getBucket(), path, file.getAbsolutePath());
        // Built from the server's domain with an http scheme rewritten to https, as in
        // uploadFileSystem.
        final String dowUtl = dataBean.getDomain().replace("http://", "https://") + "/" + path;
        final String relativePath = "/" + path;
        // The upload blocks on its own thread, and both outcomes are posted to the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    final PutObjectResult result = oss.putObject(putObjectRequest);
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            call.onSuccess(result.getETag(), dowUtl,relativePath);
                        }
                    });

                } catch (ClientException e) {
                    e.printStackTrace();
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            call.onFailure(new RuntimeException(e.getMessage()));
                        }
                    });

                } catch (ServiceException e1) {
                    e1.printStackTrace();
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            call.onFailure(new RuntimeException(e1.getMessage()));
                        }
                    });

                }
            }
        }).start();
    }

    /**
     * 第二步：获取授权信息后上传文件 这里是同步的
     *
     * @param file
     * @param dataBean
     * @return
     */
    @SuppressWarnings("New API")
    public UploadFileInfo uploadFile(File file, String appName, AuthInfo.DataBean dataBean) {
        // These throw to the caller even though upload errors below only return null, so a caller
        // that wants a null instead must check the file and the data first.
        if (file == null || !file.exists()) {
            throw new RuntimeException("file is null or not exist");
        }
        if (dataBean == null) {
            throw new RuntimeException("AuthInfo.DataBean is Null,please setDataBean(AuthInfo.DataBean dataBean)");
        }

        OSSStsTokenCredentialProvider ossCredentialProvider = new OSSStsTokenCredentialProvider(dataBean.getAccessKeyId(), dataBean.getAccessKeySecret(), dataBean.getSecurityToken());

        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时
        conf.setSocketTimeout(15 * 1000); // socket超时
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        final OSS oss = new OSSClient(context, dataBean.getEndpoint(), ossCredentialProvider);

        // The object key is built the same way as in the asynchronous uploadFile.
        final String path = dataBean.getPre_object() + "/" + appName + "/" + Utils.getUplodFileName(file);
        final PutObjectRequest putObjectRequest = new PutObjectRequest(dataBean.getBucket(), path, file.getAbsolutePath());
        // This URL comes from the endpoint, not the domain: when the endpoint has an http scheme,
        // it becomes https with the bucket name and a dot placed before the host, making the
        // bucket a subdomain; an endpoint without that scheme is used unchanged, with no bucket
        // added.
        String dowUtl = dataBean.getEndpoint().replace("http://", "https://" + dataBean.getBucket() + ".") + "/" + path;
        final String relativePath = "/" + path;
        try {
            // Runs on the calling thread and blocks until OSS answers; OSS errors are printed and
            // turned into a null return.
            final PutObjectResult result = oss.putObject(putObjectRequest);
            return new UploadFileInfo(result.getETag(), dowUtl, relativePath);
        } catch (ClientException e) {
            e.printStackTrace();
        } catch (ServiceException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 第三步：通知服务器文件已上传 这里是异步的
     *
     * @param mac
     * @param etag
     * @param path
     * @param fileMd5
     * @param appType
     * @param fileUploadNotif
     */
    @SuppressWarnings("New API")
    public void getFileUploadNotif(String mac, String etag, String path, String fileMd5, String appType, final OnFileUploadNotifCall fileUploadNotif) {

        // The signature covers all six parameters sorted by key, while the query lists them in
        // another order; the order of parameters in the URL has no effect on the sign value.
        String ts = Utils.getTS();
        TreeMap<String, String> map = new TreeMap<>();
        map.put("mac", mac);
        map.put("etag", etag);
        map.put("path", path);
        map.put("filemd5", fileMd5);
        map.put("app_type", appType);
        map.put("ts", ts);

        String sign = SingUtil.createSign(map);

        String authUrl = String.format(SERVER + "/resource/getFileUploadNotify?mac=%s&etag=%s&path=%s&filemd5=%s&ts=%s&sign=%s&app_type=%s", mac, etag, path, fileMd5, ts, sign, appType);
        OkHttpUtil.getInstance().sendGet(authUrl, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fileUploadNotif.onFailure(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    fileUploadNotif.onFailure(new RuntimeException(" Response failure"));
                    return;
                }
                ResponseBody body = response.body();
                if (body == null) {
                    fileUploadNotif.onFailure(new RuntimeException(" ResponseBody exception"));
                    return;
                }
                String context = body.string();
                Log.e("getFileUploadNotif", context);

                if (TextUtils.isEmpty(context)) {
                    fileUploadNotif.onFailure(new RuntimeException(" Response context is Empty!"));
                    return;
                }
                try {
                    final FileUploadNotifInfo fileUploadNotifInfo = JSON.parseObject(context, FileUploadNotifInfo.class);
                    // Only a parsed reply is posted to the main thread; the failures above and
                    // below are reported on the HTTP callback thread, so onFailure and call can
                    // arrive on different threads.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            fileUploadNotif.call(fileUploadNotifInfo);
                        }
                    });
                } catch (Exception e) {
                    fileUploadNotif.onFailure(new RuntimeException(" context exception!"));
                }
            }
        });
    }

    /**
     * 第三步：通知服务器文件已上传 这里是同步的
     *
     * @param mac
     * @param etag
     * @param path
     * @param fileMd5
     * @param appType
     */
    @SuppressWarnings("New API")
    public FileUploadNotifInfo getFileUploadNotif(String mac, String etag, String path, String fileMd5, String appType) {
        String ts = Utils.getTS();
        TreeMap<String, String> map = new TreeMap<>();
        map.put("mac", mac);
        map.put("etag", etag);
        map.put("path", path);
        map.put("filemd5", fileMd5);
        map.put("app_type", appType);
        map.put("ts", ts);
        String sign = SingUtil.createSign(map);

        String authUrl = String.format(SERVER + "/resource/getFileUploadNotify?mac=%s&etag=%s&path=%s&filemd5=%s&ts=%s&sign=%s&app_type=%s", mac, etag, path, fileMd5, ts, sign, appType);
        // Only IOException is caught, so a network failure gives null while a fastjson parse
        // error, a RuntimeException, propagates to the caller.
        try {
            String context = OkHttpUtil.getInstance().synSendGet(authUrl);
            return JSON.parseObject(context, FileUploadNotifInfo.class);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Hashes on a new thread and posts the digest, whatever Md5Util returns, to the main thread;
     * the simple* chains treat null as failure.
     */
    public void getFileMD5(final File file, final OnFileMD5Call fileMd5Call) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String fileMd5Str = Md5Util.getFileMd5(file);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        fileMd5Call.call(fileMd5Str);
                    }
                });
            }
        }).start();
    }

    /**
     * Blocking form: hashes on the calling thread, which is held for as long as the hash takes.
     */
    public String getFileMD5(final File file) {
        return Md5Util.getFileMd5(file);
    }


    /**
     * Joins the ids with commas and no trailing comma, so [a, b, c] gives a,b,c, then puts them
     * with the title into a fixed image-list query URL; an empty list gives an empty ids value.
     */
    public String getQueryImageList(String title, List<String> list) {

        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            if (i != list.size() - 1) {
                stringBuffer.append(list.get(i) + ",");
            } else {
                stringBuffer.append(list.get(i));
            }
        }
        return String.format("http://203.0.113.10:6555/resource/getImageListByid?ids=%s&title=%s", stringBuffer.toString(), title);
    }


    /**
     * Varargs form of the same join: getQueryImageList(t, "a", "b") gives the same string as the
     * list form with a and b.
     */
    public String getQueryImageList(String title, String... strings) {

        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < strings.length; i++) {
            if (i != strings.length - 1) {
                stringBuffer.append(strings[i] + ",");
            } else {
                stringBuffer.append(strings[i]);
            }
        }
        return String.format("http://203.0.113.10:6555/resource/getImageListByid?ids=%s&title=%s", stringBuffer.toString(), title);
    }

    /**
     * The upload steps fill it with the OSS ETag, the full download URL and the relative path; the
     * simple* methods pass the server's file id in the etag slot.
     */
    public interface OnUploadFileCall {

        void onSuccess(String etag, String path,String relativePath);

        void onFailure(Exception e);
    }

    /**
     * Success carries the server id and the full download URL.
     */
    public interface OnSimpleUploadFileCall {

        void onSuccess(String id, String path);

        void onFailure(Exception e);
    }

    /**
     * Receives the digest on the main thread.
     */
    public interface OnFileMD5Call {

        void call(String md5);

    }

    /**
     * When driven by getFileUploadNotif, call arrives on the main thread and onFailure on the HTTP
     * callback thread.
     */
    public interface OnFileUploadNotifCall {
        void call(FileUploadNotifInfo fileUploadNotifInfo);

        void onFailure(Exception e);
    }


    /**
     * Has no failure method; the batch reports only the ids it collected, possibly none.
     */
    public interface OnSimpleUploadFilesCall {

        void onSuccess(List<String> list);

    }

    /**
     * getAuthSts invokes both methods from the OkHttp Callback thread.
     */
    public interface OnAuthStsCall {

        void onFailure(Exception e);

        void call(AuthInfo authInfo);
    }


}
