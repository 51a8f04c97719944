package com.braravik.wnwifi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ImageFormat;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.util.Size;
import android.view.View;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.CameraState;
import androidx.camera.lifecycle.ProcessCameraProvider;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.StreamConfigurationMapBuilder;

/** The Tools tab reached from the launcher, a camera device, and permission answers as the system gives them. */
final class Tools {

    private Tools() {
    }

    /**
     * The device's camera "0": facing back or front, with or without a flash, described as far as CameraX reads it
     * (a preview takes an output size no larger than the screen).
     */
    static void camera(int lensFacing, boolean flash) {
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics shadow = shadowOf(characteristics);
        shadow.set(CameraCharacteristics.LENS_FACING, lensFacing);
        shadow.set(CameraCharacteristics.FLASH_INFO_AVAILABLE, flash);
        shadow.set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED);
        shadow.set(CameraCharacteristics.SENSOR_ORIENTATION, 90);
        shadow.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder()
                .addOutputSize(ImageFormat.PRIVATE, new Size(1280, 720))
                .addOutputSize(ImageFormat.PRIVATE, new Size(320, 240))
                .addOutputSize(ImageFormat.YUV_420_888, new Size(1280, 720))
                .addOutputSize(ImageFormat.YUV_420_888, new Size(320, 240))
                .build());
        CameraManager cameras = (CameraManager) RuntimeEnvironment.getApplication().getSystemService(Context.CAMERA_SERVICE);
        shadowOf(cameras).addCamera("0", characteristics);
    }

    /** Opens the tool behind the card on the home screen's Tools tab. */
    static <T extends Activity> ActivityController<T> open(int card, Class<T> tool) throws Exception {
        HomeActivity home = Launch.toHome().get();
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.navigation_tools);
        Launch.run(500);
        home.findViewById(card).performClick();
        return Launch.next(home, tool);
    }

    /** The back camera's state, once the provider is ready and the camera is in the awaited state, or after 10 s. */
    static CameraState.Type backCamera(ListenableFuture<ProcessCameraProvider> provider, CameraState.Type awaited) throws Exception {
        for (int i = 0; i < 200 && !(provider.isDone() && state(provider) == awaited); i++) {
            Launch.run(50);
        }
        return state(provider);
    }

    private static CameraState.Type state(ListenableFuture<ProcessCameraProvider> provider) throws Exception {
        return provider.get().getCameraInfo(CameraSelector.DEFAULT_BACK_CAMERA).getCameraState().getValue().getType();
    }

    /** The texts that the view draws. */
    static List<String> drawnTexts(View view) {
        Canvas canvas = new Canvas();
        view.draw(canvas);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < shadowOf(canvas).getTextHistoryCount(); i++) {
            texts.add(shadowOf(canvas).getDrawnTextEvent(i).text);
        }
        return texts;
    }
}
