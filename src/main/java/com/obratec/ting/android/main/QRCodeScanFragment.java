/*
 * Shows a camera QR scanner and routes whatever text it decodes. Camera hits arrive through
 * handleResult; an album image is decoded off the main thread by DecodeImageTask, which retries
 * via a cropped copy and then feeds the same handleResult. Everything ends in dispatchScanResult,
 * which reads the shared resultText field and either hands it back to a JS caller, opens an
 * app-scheme link, opens a login QR page, offers an internal proxy, asks the server to resolve a
 * link, or shows the raw text. The photoBusy flag is set while the album flow runs, so camera
 * results that arrive meanwhile are dropped until decoding finishes or fails.
 */
package com.obratec.ting.android.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore.Images.Media;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;
import com.obratec.ting.android.framework.fragment.BaseFragment.PageState2;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.host.fragment.web.nativeweb.NativeHybridFragment;
import com.obratec.ting.android.host.manager.bundleframework.route.action.main.IMainFunctionAction.PermissionCallback;
import com.obratec.ting.android.host.manager.login.model.LoginQRResult;
import com.obratec.ting.android.host.manager.request.CommonRequestM;
import com.obratec.ting.android.host.util.common.DeviceUtil;
import com.obratec.ting.android.encryptservice.DeviceTokenUtil;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.loginservice.QrCodeParser;
import com.obratec.ting.android.main.view.ZXingScannerView;
import com.obratec.ting.android.main.view.ZXingScannerView.ResultHandler;
import com.obratec.ting.android.opensdk.httputil.Config;
import app.debug.items.HttpProxyItem;
import com.obratec.ting.android.xmliveappscan.R;
import com.obratec.ting.android.xmutil.Logger;
import com.obratec.ting.android.xmutil.SystemServiceManager;

import app.activityresult.ActivityResultHelper;
import app.jsbridge.host.InternalDomainChecker;
import app.callback7.ReadyListener;
import app.chat.message.ActivityResultCallback;
import app.progress.ConfirmDialogBuilder;
import app.progress.ConfirmDialogBuilder.DialogButtonListener;
import app.resources5.ViewIds;
import app.stats2.ToastUtil;
import app.stats2.UriFileUtil;
import app.support2.UrlUtil;
import app.util3.BackgroundExecutor;
import utils.SharedPreferencesUtil;
import login.UserInfoManager;
import app.network.AppConfig2;
import callback.ResultCallback;
import tordanex.MultiFormatDecoder;
import tordanex.WaveDecoder;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class QRCodeScanFragment extends BaseFragment2 implements ResultHandler,
	ActivityResultCallback, View.OnClickListener
{
    private static final String LOG_TAG = "QRCodeScanFragment";
    private static final String CAMERA_PERMISSION_RATIONALE_TEXT = "摄像头权限已被禁用，请前往设置中心开启";
    private static final String URL_PREFIX_ITING2 = "iting://";
    /**
     * Wave-code targets: handleResult appends the decoded id to one of these four prefixes, chosen
     * by the code level.
     */
    private static final String URL_WAVECODE_ALBUM = URL_PREFIX_ITING2 + "open?msg_type=13&album_id=";
    private static final String URL_WAVECODE_TRACK = URL_PREFIX_ITING2 + "open?msg_type=11&track_id=";
    private static final String URL_WAVECODE_HOMEPAGE = URL_PREFIX_ITING2 + "open?msg_type=12&uid=";
    private static final String URL_WAVECODE_VLOG = URL_PREFIX_ITING2 + "open?msg_type=124&uid=";
    private static final String IS_SCAN_CODE_URL = "is_scan_code_url";
    private ZXingScannerView scannerView;
    /**
     * True from the album tap until the picked image is decoded, cropped or abandoned; while true,
     * handleResult ignores every result.
     */
    private boolean photoBusy = false;
    /**
     * The current scan result that dispatchScanResult and the async callbacks read; the network
     * callbacks may overwrite it after handleResult returns.
     */
    private String resultText;
    /**
     * When true, the decoded text is returned to the opener through setFinishCallBackData instead
     * of being acted on here.
     */
    private boolean fromJs;

    public QRCodeScanFragment() {
        super(true, null);
    }

	@Override
    public int getTitleBarResourceId() {
         return ViewIds.main_title_bar;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle argument = getArguments();
        if (argument != null)
        	fromJs = argument.getBoolean("fromJs", false);
        // Registers for photo actions on MainActivity; onDestroyView removes the same listener, so
        // the two must stay paired.
        if (getActivity() != null && getActivity() instanceof MainActivity)
        	((MainActivity) getActivity()).addPhotoActionListener(this);
    }

    @Override
    public void onDestroyView() {
    	super.onDestroyView();
    	if (getActivity() instanceof MainActivity) {
			((MainActivity) getActivity()).removePhotoActionListener(this);
		}
    	// Cleared so a recreated view does not start out ignoring camera results.
    	photoBusy = false;
	}

    @Override
    public void onMyResume() {
    	tabIdInBugly = 47061;
    	super.onMyResume();
    	// Only restarts a camera that is already permitted; asking for the permission is left to
    	// onStart.
    	resumeCameraIfGranted();
    }
    
    @Override
    public void onPause() {
    	super.onPause();
    	// Releases the camera while paused; onMyResume starts it again through
    	// resumeCameraIfGranted.
    	if (scannerView != null)
    	scannerView.stopCamera();
    }

    @Override
    public void onStart() {
    	super.onStart();
    	Logger.d("jianlin", "onStart**********");
		// Requests the permission only when an activity is attached and the camera is not yet
		// granted.
		if (getActivity() == null
				|| ContextCompat.checkSelfPermission(getActivity(),
				Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
			return;
		}
		checkCameraPermission();
    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.live_scan_fra_qrcode_scan;
    }


    @Override
    public void onRetry() {
    	// qr_crop.jpg is the file cropImage names as the crop output, so this decodes the cropped
    	// image.
    	File cropFile = CommonUtils.getImageCacheFile("qr_crop.jpg");
    	if (cropFile != null && cropFile.exists()) {
    		// A null uri makes a failed decode end with the failure toast instead of starting
    		// another crop.
    		new DecodeImageTask(this, null).execute(new String[] { cropFile.getAbsolutePath() });
    	} else {
    		photoBusy = false;
    		ToastUtil.showFailToast(R.string.live_scan_cannot_recognize_qr_code);
    	}
  
    }

    @Override
    public void onDismissed() {
    }

    @Override
    protected void initUi(Bundle savedInstanceState) {
    	// The page stays in the loading state until loadData switches it to OK.
    	onPageLoadingCompleted(PageState2.LOADING);
        setTitle(R.string.live_scan_scan_qr_code);

        scannerView = (ZXingScannerView) findViewById(ViewIds.main_zxing_scanner_view);
        findViewById(ViewIds.main_qrscan_album_image).setOnClickListener(this);
        findViewById(ViewIds.main_qrscan_album_text).setOnClickListener(this);
    }

    @Override
    protected boolean isShowPlayButton() {
    	return false;
    }

    @Override
    protected void loadData() {
    	// Waits for the enter animation, then flips the page to OK 100 ms later, and only if the
    	// view still exists.
    	doAfterAnimation(new ReadyListener()
		{
			@Override
			public void onReady()
			{
				if (!canUpdateUi() || scannerView == null)
					return;
				scannerView.postDelayed(new Runnable()
				{
					@Override
					public void run()
					{
						onPageLoadingCompleted(PageState2.OK);
					}
				}, 100);
			}

		});

    }

    @Override
    protected String getPageLogicName() {
    	return "扫描二维码";
    }

    @Override
    public void onClick(View v) {
    	int id = v.getId();
    	if (id == ViewIds.main_qrscan_album_image || id == ViewIds.main_qrscan_album_text) {
    		// Set before picking, so camera frames decoded while the picker is open are discarded
    		// by handleResult.
    		photoBusy = true;
    		pickImageFromAlbum();
    	}
    }

    @Override
    public void handleResult(Result result) {
    	// DecodeImageTask clears photoBusy just before calling this, so album results still get
    	// through.
    	if (!canUpdateUi() || photoBusy)
    		return;
    	if (result != null) {
    		resultText = result.getText();
    		if (!TextUtils.isEmpty(resultText)) {
    			// Drops a leading byte order mark (U+FEFF), which would otherwise break the scheme
    			// and prefix checks in dispatchScanResult.
    			if (resultText.startsWith("\ufeff"))
    			{
					resultText = resultText.substring(1);
					Logger.i(LOG_TAG, "发现并去除BOM头:" + resultText);
				}
			}
    		// UPC_EAN_EXTENSION results are read as wave codes of the form "level,id"; a text with
    		// no comma or a non-numeric first field is not guarded here.
    		if (result.getBarcodeFormat() == BarcodeFormat.UPC_EAN_EXTENSION
					&& !TextUtils.isEmpty(resultText))
			{
				String[] resultArray = resultText.split(",");
				// For example "code,42", where code equals WaveDecoder.levelOne, becomes the album
				// URL ending in album_id=42.
				int code = Integer.valueOf(resultArray[0]);
				if (code == WaveDecoder.levelOne)
				{
					resultText = URL_WAVECODE_ALBUM + resultArray[1];
				}
				else if (code == WaveDecoder.levelTwo)
				{
					resultText = URL_WAVECODE_HOMEPAGE + resultArray[1];
				}
				else if (code == WaveDecoder.levelThree)
				{
					resultText = URL_WAVECODE_TRACK + resultArray[1];
				}
				else if (code == WaveDecoder.levelFour)
				{
					resultText = URL_WAVECODE_VLOG + resultArray[1];
				}
				else if (code == WaveDecoder.levelZero)
				{
					// Level zero is resolved by the server; the callback stores the answer in
					// resultText and dispatches it itself.
					CommonRequestM.getUrlWithWaveCode(resultArray[0], resultArray[1], new ResultCallback<String>()
					{
						
						@Override
						public void onSuccess(@Nullable String object)
						{
							resultText = object;
							if (!canUpdateUi())
								return;
							// The argument is only the message shown if resultText turns out
							// empty.
							dispatchScanResult(getResources().getString(R.string.live_scan_unknow_data));
						}
						
						@Override
						public void onError(int code, String message)
						{
							if (!canUpdateUi())
								return;
							if (TextUtils.isEmpty(message))
								dispatchScanResult(getResources().getString(R.string.live_scan_unknow_data));
							else
								dispatchScanResult(message);
						}
					});
					// Returns so the synchronous dispatch below does not run before the server
					// answers.
					return;
				}
			}
		} else {
			// A null result leaves resultText null, so dispatchScanResult shows the error dialog.
			resultText = null;
		}
		dispatchScanResult(getResources().getString(R.string.live_scan_unknow_data));
    }

    @Override
    public void onActivityResult(int requestCode, Intent data) {
    	// The scanning toast is shown for every request code, not only for 11.
    	UiToastShowScanning();
        // 11 is the album pick request started in pickImageFromAlbum.
        if (requestCode == 11) {
			Cursor cursor = null;
			try {
				Uri uri = data.getData();
				String url = null;
				// Asks the content resolver for the file path in the DATA column; without a cursor
				// the URI path itself is used.
				String[] projection = { Media.DATA };
				if (getActivity() != null
						&& getActivity().getContentResolver() != null
						&& uri != null) {
					cursor = getActivity().getContentResolver().query(uri, projection, null, null, null);
				}
				if (cursor == null) {
					url = uri.getPath();
				} else {
					cursor.moveToFirst();
					int index = cursor.getColumnIndex(projection[0]);
					url = cursor.getString(index);
					cursor.close();
				}
				if (!TextUtils.isEmpty(url)) {
					// The picked uri is passed along so that a failed decode falls back to
					// cropImage.
					new DecodeImageTask(this, uri).execute(new String[] { url });
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if(cursor != null)
                cursor.close();
			}
        }


    }

	/**
     * 弹出正在扫描吐司
     */
    private void UiToastShowScanning() {
		   ToastUtil.showToast(R.string.live_scan_scanning_qr_code);
   }

   /**
    * Returns true when the text starts with http, which covers https, and an activity exists; it
    * returns false otherwise so callers can pick another route.
    */
   public boolean openHttpLink(final String resultText) {
	   if (!TextUtils.isEmpty(resultText)
			   && (resultText.startsWith("http") || resultText.startsWith("https"))
			   && mActivity != null) {
		   // Links containing either marker open directly in NativeHybridFragment; any other link
		   // first needs the user to confirm.
		   if (resultText.contains("soundslanguage") || resultText.contains("jkdl")) {
			   Bundle args = new Bundle();
			   args.putString("extra_url", resultText);
			   args.putBoolean(IS_SCAN_CODE_URL, true);
			   finishFragment();
			   startFragment(NativeHybridFragment.class, args);
		   }else{
			   new ConfirmDialogBuilder<>(mActivity)
					   .setTitle("是否打开以下链接?")
					   .setMessage(resultText)
					   .setOkButton("确定", new DialogButtonListener() {
						   @Override
						   public void onClick() {
							   Bundle args = new Bundle();
							   args.putString("extra_url", resultText);
							   args.putBoolean(IS_SCAN_CODE_URL, true);
							   finishFragment();
							   startFragment(NativeHybridFragment.class, args);
						   }
					   })
					   .setCancelButton("取消", new DialogButtonListener() {
						   @Override
						   public void onClick() {
							   // Cancelling re-arms the result handler and restarts the camera, so
							   // scanning resumes.
							   if (scannerView != null) {
								   scannerView.setResultHandler(QRCodeScanFragment.this);
								   scannerView.startCamera();
							   }
						   }
					   })
					   .showConfirm();
		   }
		   return true;
	   } else {
		   return false;
	   }
   }

   private void openLoginFragment(LoginQRResult loginQRResult)
   {
       // This scan screen is finished before the login screen starts, so the login screen replaces
       // it.
       QRCodeLoginFragment fragment = QRCodeLoginFragment.newInstanceWithResult(loginQRResult);
       finishFragment();
       startFragment(fragment);
   }

   /**
    * 代理注册二维码（仅限内部域名）：注册成功后保存代理地址
    */
   private boolean handleProxyRegister(final String url, final String host) {
	   // Applies only to the register path on a host that InternalDomainChecker accepts; returning
	   // true stops dispatchScanResult before the user has chosen.
	   if (!TextUtils.isEmpty(url) && url.contains("app-mock-backend/acme/register") && !TextUtils.isEmpty(host)
			   && InternalDomainChecker.getInstance().isInternalUrl(host)) {
		   new ConfirmDialogBuilder<>(getActivity())
				   .setTitle("是否使用以下代理?")
				   .setMessage(host)
				   .setOkButton("确定", new DialogButtonListener() {
					   @Override
					   public void onClick() {
						   registerProxy(url, host);
					   }
				   })
				   .setCancelButton("取消", new DialogButtonListener() {
					   @Override
					   public void onClick() {
						   resumeScanner();
					   }
				   })
				   .showConfirm();
		   return true;
	   }
	   return false;
   }

   private void registerProxy(String url, final String host) {
		   // The device token is appended as deviceId; the fragment finishes whether the request
		   // succeeds or fails.
		   CommonRequestM.baseGetRequest(url + "&deviceId=" + DeviceTokenUtil.getDeviceToken(mContext), null, new ResultCallback<String>() {
			   @Override
			   public void onSuccess(@Nullable String response) {
				   // Success is detected by a substring search for "code":200 in the raw body,
				   // since the parser below returns the body unchanged.
				   if (response != null && response.contains("\"code\":200")) {
					   Config config = new Config();
					   config.useProxy = true;
					   config.proxyHost = host;
					   // A new Config routes traffic through the scanned host on fixed port 47777;
					   // the host is also saved under main_save_proxy_host.
					   config.proxyPort = 47777;
					   AppConfig2.getInstance().setConfig(config);
					   HttpProxyItem.proxyEnabled = true;
					   SharedPreferencesUtil.getInstance(mContext).saveString("main_save_proxy_host", host);
				   }
				   finishFragment();
			   }

			   @Override
			   public void onError(int code, String message) {
				   finishFragment();
			   }
		   }, new CommonRequestM.ResponseParser<String>() {
			   @Override
			   public String success(String content) throws Exception {
				   return content;
			   }
		   });
   }
	
   /**
    * Returns false for empty text, which lets the transfer callback fall back to openHttpLink.
    */
   public boolean openMainActivityWithUri(String resultText) {
	   if (!TextUtils.isEmpty(resultText)) {
		   Intent mainIntent = MainActivity.getMainActivityIntent(getActivity());
		   mainIntent.setData(Uri.parse(resultText));
		   finishFragment();
		   startActivity(mainIntent);
		   return true;
	   } else {
		   return false;
	   }
   }

    /**
     * The parameter is only the error dialog's message; the data being routed is this.resultText.
     */
    private void dispatchScanResult(String resultText) {
		Logger.i(LOG_TAG, "解析结果 result: " + this.resultText);
		if (!canUpdateUi()) {
			return;
		}
		// Vibrates for every result that reaches routing, including the empty ones that end in the
		// error dialog.
		vibrateDevice();
		if (!TextUtils.isEmpty(this.resultText)) {
			try {
				// Removes every space, so a link with spaces inside it is joined before parsing.
				this.resultText = this.resultText.replace(" ", "");
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (fromJs) {
				this.setFinishCallBackData(this.resultText);
				finishFragment();
				return;
			}
			Uri resultUri = Uri.parse(this.resultText);
			// App-scheme links go to MainActivity as intent data; msg_type 56 first needs a
			// logged-in user.
			if (UrlUtil.isAppSchemeUrl(this.resultText)) {
				if (TextUtils.equals(resultUri.getQueryParameter("msg_type"), "56") && UserInfoManager.isLoggedIn() == false) {
					UserInfoManager.loginWithDefault(getActivity());
					// Starts the default login and stays on this screen; the scan is not replayed
					// after login.
					return;
				}
				openMainActivityWithUri(this.resultText);
				return;
			}
			String Uri = resultUri.getHost();
			String hostValue = Uri == null ? null : resultUri.getHost().trim();
			String scheme = resultUri.getScheme() != null ? resultUri.getScheme().trim() : null;
			// Only http or https links with a non-empty host go to this chain; anything else falls
			// through to the plain text screen.
			if (!TextUtils.isEmpty(hostValue) && ("http".equals(scheme) || "https".equals(scheme))) {
				// Order matters: a login QR wins over a proxy registration, and both win over the
				// server transfer lookup.
				LoginQRResult loginQrResult = QrCodeParser.parseQrCode(this.resultText);
				if (loginQrResult != null) {
					openLoginFragment(loginQrResult);
					return;
				}
				if (handleProxyRegister(this.resultText, hostValue)) {
					return;
				}
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("tinyUrl", this.resultText);
				// Sends the link as tinyUrl; a non-empty reply opens MainActivity, an empty reply
				// or an error falls back to openHttpLink, and an error that fails that too shows
				// the server message.
				CommonRequestM.getTransferQRCode(params, new ResultCallback<String>() {
					@Override
					public void onSuccess(String transferResult) {
						if (!canUpdateUi()) {
							return;
						}
						if (!openMainActivityWithUri(transferResult)) {
							openHttpLink(QRCodeScanFragment.this.resultText);
						}
					}

					@Override
					public void onError(int index, String message) {
						if (!canUpdateUi()) {
							return;
						}
						if (!openHttpLink(QRCodeScanFragment.this.resultText)) {
							ToastUtil.showFailToast(message);
						}
					}
				});
				return;
			}
		}

		// Text that was not routed above, such as text without an http host, is shown in
		// DefaultScanResultFragment.
		if (!TextUtils.isEmpty(this.resultText)) {
			DefaultScanResultFragment fragment = DefaultScanResultFragment.newInstanceWithText(this.resultText);
	        finishFragment();
	        startFragment(fragment);
	        return;
		} else {
			showScanErrorDialog(resultText);
			return;
		}
	}

    /**
     * 初始化权限
     */
	private void checkCameraPermission()
    {
        if (!canUpdateUi())
            return;
        HashMap<String, Integer> permissions = new HashMap<String, Integer>()
        {
            {
                put(Manifest.permission.CAMERA, null);
            }
        };
        checkPermission(permissions, new PermissionCallback()
        {
            @Override
            public void onGranted()
            {
                // Starts the scanner only after the enter animation has finished.
                doAfterAnimation(QRCodeScanFragment.this::resumeScanner);
            }

            @Override
            public void onDenied(Map<String, Integer> permissionList)
            {
                // If Android will still show the system prompt, OK asks again; otherwise OK opens
                // the app settings, and cancelling either dialog closes the scanner.
                if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA))
                {
                    new ConfirmDialogBuilder<>(getActivity())
                            .setTitle(R.string.live_scan_no_camera_permission)
                            .setMessage(R.string.live_scan_allow_camera_permission)
                            .setOkListener(QRCodeScanFragment.this::checkCameraPermission)
                            .setCancelListener(QRCodeScanFragment.this::finish)
                            .showConfirm();
                }
                else
                {
                    new ConfirmDialogBuilder<>(getActivity())
                            .setTitle(R.string.live_scan_no_camera_permission)
                            .setMessage(CAMERA_PERMISSION_RATIONALE_TEXT)
                            .setOkListener(() -> openSettings())
                            .setCancelListener(QRCodeScanFragment.this::finish)
                            .showConfirm();
                }
            }

            private void openSettings()
            {
                try
                {
                    DeviceUtil.openAppSettings(getActivity());
                }
                catch (Exception e1)
                {
                    e1.printStackTrace();
                }
            }
        });
    }

	private void resumeCameraIfGranted()
	{
		// Does nothing if the fragment cannot update its UI or the camera has not been granted.
		if (!canUpdateUi() || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
				!= PackageManager.PERMISSION_GRANTED)
		{
			return;
		}
		resumeScanner();
	}

	/**
     * 扫描错误 reload
     */
    private void showScanErrorDialog(String errorText) {
 	   // Cannot be dismissed by back or by an outside tap; Retry resumes scanning and Close
 	   // finishes the fragment.
 	   new ConfirmDialogBuilder<>(getActivity())
 	   .setMessage(errorText)
 	   .setOkButton("重新扫描", new DialogButtonListener() {
 		   @Override
 		   public void onClick() {
 			  resumeScanner();
 		   }
 	   })
 	   .setCancelButton("关闭", new DialogButtonListener() {
 		   @Override
 		   public void onClick() {
 			   finish();
 		   }
 	   })
 	   .setCancelable(false)
 	   .setCancelListener(new DialogButtonListener() {
 		   @Override
 		   public void onClick() {
 			   resumeScanner();
 		   }
 	   })
 	   .showConfirm();
	}

   /**
    * 打开相册
    */
	private void pickImageFromAlbum()
    {
        // When granted, launches ACTION_PICK for images with request 11, which onActivityResult
        // handles.
        checkImagePermission(new PermissionCallback()
        {
            @Override
            public void onGranted()
            {
                if (!canUpdateUi())
                    return;
                Intent albumIntent = new Intent();
                albumIntent.setAction(Intent.ACTION_PICK);
                albumIntent.setType("image/*");
                try
                {
                    if (mActivity != null)
                        ActivityResultHelper.startForResult(mActivity, albumIntent, 11);
                }
                catch (Exception e2)
                {
                    e2.printStackTrace();
                }
            }

            @Override
            public void onDenied(Map<String, Integer> permissionList)
            {
                ToastUtil.showFailToast(com.obratec.ting.android.host.R.string.host_deny_perm_read_sdcard);
                // When denied, the camera restarts and photoBusy is cleared, but only if the
                // scanner view exists; otherwise photoBusy stays set.
                if (scannerView != null)
            	{
            		scannerView.startCamera();
            		photoBusy = false;
            	}
            }
        });
    }

	/**
     * 裁剪图片
     */
	private void cropImage(Uri picUri) {
		if (getActivity() == null) {
			return;
		}
		try {
			// Asks for a square 1:1 crop scaled to 640x640 JPEG, written to qr_crop.jpg under
			// request 12, and grants the crop app write access to that output.
			Uri srcUri = UriFileUtil.toFileProviderUriFromFile(picUri);
			Intent cropIntent = new Intent("com.android.camera.action.CROP");
			cropIntent.setDataAndType(srcUri, "image/*");
			cropIntent.putExtra("crop", "true");
			cropIntent.putExtra("aspectX", 1);
			cropIntent.putExtra("aspectY", 1);
			cropIntent.putExtra("outputX", 640);
			cropIntent.putExtra("outputY", 640);
			cropIntent.putExtra("scale", true);
			cropIntent.putExtra("scaleUpIfNeeded", true);
			cropIntent.putExtra("output", UriFileUtil.toFileProviderUriFromFile(CommonUtils.getImageFileUri("qr_crop.jpg")));
			cropIntent.putExtra("return-data", false);
			cropIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
			cropIntent.putExtra("noFaceDetection", true);
			UriFileUtil.grantOutputUri(cropIntent);
			ActivityResultHelper.startForResult(getActivity(), cropIntent, 12);
			if (mContext != null) {
				ToastUtil.showToast(mContext.getText(R.string.live_scan_drag_clipping_area).toString());
			}
		} catch (Exception e2) {
			e2.printStackTrace();
			// On failure photoBusy is cleared so camera scanning can take over again.
			photoBusy = false;
		}

	}

    /**
     * 恢复扫描器
     */
	private void resumeScanner() 
    {
		if (scannerView != null)
		{
			// The handler is set before the camera starts, so the first decoded frame reaches
			// handleResult.
			scannerView.setResultHandler(this);
    		scannerView.startCamera();
    		// 500 ms later the content background is made transparent.
    		scannerView.postDelayed(new Runnable()
			{
				@Override
				public void run()
				{
					getSlideView().getContentView().setBackgroundColor(Color.TRANSPARENT);
				}
			}, 500);
		}
    }

    @SuppressLint("MissingPermission")
	private void vibrateDevice() {
        if (getActivity() != null) {
        	// Vibrates for 200 ms.
        	SystemServiceManager.setVibrator(getActivity(), 200L);
        }
    }

    /**
     * Holds the fragment weakly, so a pending decode does not keep it in memory; a non-null uri
     * marks an album pick that may fall back to cropping.
     */
    private static class DecodeImageTask extends BackgroundExecutor<String, Void, Result>
    {
        private WeakReference<QRCodeScanFragment> fragRef;
        private Uri uri;

        public DecodeImageTask(QRCodeScanFragment qrCodeScanFragment, Uri data) 
        {
            fragRef = new WeakReference<QRCodeScanFragment>(qrCodeScanFragment);
            uri = data;
        }

        @Override
        protected Result doInBackground(String... params)
        {
        	String url = params[0];
        	BitmapFactory.Options options = new BitmapFactory.Options();
    		// This first pass reads only the image dimensions, without allocating pixels.
    		options.inJustDecodeBounds = true;
    		options.inSampleSize = 1;
    		BitmapFactory.decodeFile(url, options);
    		int size = options.outWidth * options.outHeight;
    		if (size > 360000) {
    			// Targets about 600x600 pixels: a 1200x1200 image gives sqrt(1440000/360000) = 2;
    			// a 1000x1000 image gives 1.67, which truncates to 1 and leaves the image
    			// unscaled.
    			double sampleSize = Math.sqrt(size / 600.0 / 600.0);
    		    options.inSampleSize = (int)sampleSize;
    		}
    		options.inJustDecodeBounds = false;
    		Bitmap mBitmap = BitmapFactory.decodeFile(url, options);  
    		if (mBitmap == null) {
    			return null;
    		}
    		int width = mBitmap.getWidth();
    		int height = mBitmap.getHeight();
    		int[] pixels = new int[width * height];
    		mBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
    		RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
    		// Tries HybridBinarizer first; on any exception it retries with
    		// GlobalHistogramBinarizer over the same luminance source, and returns null if both
    		// fail.
    		BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
    		MultiFormatDecoder imageReader = new MultiFormatDecoder();
    		Result mResult = null;
    		try {
    			mResult = imageReader.decode(bitmap);
    		} catch (Exception e) {
    			try {
    				bitmap = new BinaryBitmap(new GlobalHistogramBinarizer(source));
    				mResult = imageReader.decode(bitmap);
    			} catch (Throwable e2) {
    				e2.printStackTrace();
    				return null;
				}
			}
    		
    		return mResult;
        }

        @Override
        protected void onPostExecute(Result result)
        {
            super.onPostExecute(result);
            QRCodeScanFragment qrCodeScanFragment = fragRef.get();
			// If the fragment is already gone, the result is dropped.
			if (qrCodeScanFragment == null) {
				return;
			} else if (result != null && !TextUtils.isEmpty(result.getText())) {
				// photoBusy is cleared before handleResult, which would otherwise ignore the
				// result.
				qrCodeScanFragment.photoBusy = false;
				qrCodeScanFragment.handleResult(result);
			} else if (uri != null) { // 裁剪图片
				// photoBusy stays set while the crop runs; onRetry or the crop failure path
				// settles it.
				qrCodeScanFragment.cropImage(uri);
			} else {
				qrCodeScanFragment.photoBusy = false;
				ToastUtil.showFailToast(R.string.live_scan_cannot_recognize_qr_code);
			}
        }

    }

}
