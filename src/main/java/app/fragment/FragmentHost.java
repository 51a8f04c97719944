/*
 * Declares what a fragment host exposes: activity and argument access, added and removing checks,
 * permission requests and activity launches.
 */
package app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.host.FragmentHostBase;

public interface FragmentHost extends FragmentHostBase {

    @Nullable
    Activity getActivity();

    @Nullable
    Bundle getArguments();

    boolean isAdded();

    boolean isRemoving();

    void setArguments(@Nullable Bundle arguments);

    /**
     * Per the annotation, requestCode must lie between 1 and 65535, and startActivityForResult
     * takes the same range.
     */
    void requestPermissions(@NonNull String[] permissions, @IntRange(from = 1, to = 65535) int requestCode);

    @Override
    void startActivity(Intent intent);

    @Override
    void startActivityForResult(Intent intent, @IntRange(from = 1, to = 65535) int requestCode);

}
