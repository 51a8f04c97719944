/*
 * Shows a back-camera preview behind a Coxk2RulerView. initView finds the views, wires the back
 * and start buttons and the ruler's length listener, and starts the camera at once if camera
 * permission is already granted. startCamera locks landscape, hides the start button and fetches
 * the ProcessCameraProvider asynchronously, then runs a DispatchRunnable on the main thread when
 * it is ready. bindPreview attaches a 1280x720 back-lens preview to this activity's lifecycle, and
 * onDestroy unbinds all use cases if cameraProvider was set.
 */
package com.braravik.wnwifi.coxk2.activity;

import ad.loader.DispatchingHelper;

import android.content.pm.ActivityInfo;
import android.util.Size;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;

import com.braravik.wnwifi.R;
import com.braravik.wnwifi.coxk2.view.Coxk2RulerView;
import com.braravik.wnwifi.databinding.Coxk2ActivityProtractorCamerasBinding;
import com.cyteno.lib_base.base.BaseActivity;

import ad.compliance.DispatchRunnable;

import app.ads2.AdvancedAdManager;

import app.permission.PermissionUtils;

import calc.ButtonClickListener;

import com.google.common.util.concurrent.ListenableFuture;

import permission.PermissionKind;

public class Coxk2ProtractorCameraActivity extends BaseActivity<Coxk2ActivityProtractorCamerasBinding> {
    public PreviewView previewView;
    public Coxk2RulerView protractorView;
    public ImageView backButton;
    public Button startButton;
    public ProcessCameraProvider cameraProvider;
    public static final int DEFAULT_STATE = 0;
    /**
     * Static, so one value is shared by every instance of this activity.
     */
    public static int currentMode = DEFAULT_STATE;

    public final void bindPreview(ProcessCameraProvider cameraProvider) {
        // The target resolution is a request, and CameraX may choose the closest size the device
        // supports.
        Preview preview = new Preview.Builder().setTargetResolution(new Size(1280, 720)).build();

        CameraSelector cameraSelector = new CameraSelector.Builder().requireLensFacing(CameraSelector.LENS_FACING_BACK).build();

        preview.setSurfaceProvider(previewView.getSurfaceProvider());

        // Binding to this activity's lifecycle lets CameraX start and stop the preview as the
        // activity starts and stops.
        cameraProvider.bindToLifecycle(this, cameraSelector, preview);
    }

    @Override
    public final void initData() {
        AdvancedAdManager.INSTANCE.runIfActive("ad_half_ruler_enter", this, null);
    }

    @Override
    public final void initView() {
        previewView = findViewById(R.id.previewView);
        protractorView = findViewById(R.id.protractorView);
        backButton = findViewById(R.id.ivBack);
        startButton = findViewById(R.id.btnStart);

        backButton.setOnClickListener(new ButtonClickListener(this, 0));
        startButton.setOnClickListener(new ButtonClickListener(this, 1));

        protractorView.setOnLengthChangeListener(new DispatchingHelper(25));
        // Without permission nothing starts here, and the start button stays visible.
        if (PermissionUtils.isGranted(PermissionKind.CAMERA, this)) {
            startCamera();
        }
    }

    public final void startCamera() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        if (startButton != null) {
            startButton.setVisibility(View.GONE);
        }

        cameraProviderFuture = ProcessCameraProvider.getInstance(this);

        // The listener runs on the main executor, so work it does on views happens on the UI
        // thread.
        cameraProviderFuture.addListener(new DispatchRunnable(21, this), ContextCompat.getMainExecutor(this));
    }

    @Override
    public final void observeData() {
    }

    @Override
    public final void setListeners() {
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Guarded because cameraProvider stays null until something sets it, for example when the
        // camera never started.
        if (cameraProvider != null) {
            cameraProvider.unbindAll();
        }
    }

    public ListenableFuture<ProcessCameraProvider> cameraProviderFuture;
}
