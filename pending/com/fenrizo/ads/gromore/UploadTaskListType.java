package com.fenrizo.ads.gromore;

import java.util.List;

/**
 * Type token for deserializing a List<UploadTask>. Subclassing keeps the generic argument visible
 * at runtime.
 */
class UploadTaskListType extends JsonTypes.GenericType<List<UploadTask>> {

    public UploadTaskListType() {
    }
}
