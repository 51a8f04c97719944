package app.host;

import android.content.Intent;

/** What a permission-request host can start: an activity, or one whose result it waits for. */
public interface FragmentHostBase {
    void startActivity(Intent intent);

    void startActivityForResult(Intent intent, int requestCode);
}
