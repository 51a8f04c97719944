/*
 * Gson TypeToken subclass that captures the generic type List<UploadTask> for deserializing task
 * lists.
 */
package com.fenrizo.ads.gromore;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class UploadTaskListType extends TypeToken<List<UploadTask>> {

    public UploadTaskListType() {
    }
}
