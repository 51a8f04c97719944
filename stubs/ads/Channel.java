// Stand-in for the Pangle SDK selection (dislike-style) callback that SelectionCallbackHandler calls.
package ads;

public interface Channel {
    void onSelected(int position, String value);

    void onCancel();

    void onShow();
}
