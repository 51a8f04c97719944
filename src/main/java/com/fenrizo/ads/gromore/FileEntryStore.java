/*
 * Keeps pending upload records as a JSON array in a single file. Each synchronized operation loads
 * the whole list, changes it and writes it back, so the file is the only state. Records match by
 * cache key. addPending leaves at most one record per key and drops the oldest records beyond
 * maxSize. snapshot turns the stored records back into RequestIdGenerator objects. The helpers are
 * not synchronized themselves and are called from the synchronized methods.
 */
package com.fenrizo.ads.gromore;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 基于文件的记录存储（以 JSON 列表形式保存记录）
 */
public final class FileEntryStore implements RevenueQueue {

    /**
     * Gson needs this captured generic Type to read the array as a List of UploadTask.
     */
    public static final Type listType = new UploadTaskListType().getType();
    public static final Gson GSON = new Gson();
    public final File file;
    //最多保留的记录数
    public final int maxSize = Math.max(1, 100);

    public FileEntryStore(File file) {
        this.file = file;
    }

    @Override
    public synchronized void remove(RequestIdGenerator entry) {
       // Delegates to markSucceeded, so both calls delete every record with the entry's key.
       markSucceeded(entry);
    }

    @Override
    public synchronized void updateRetryCount(RequestIdGenerator entry, int retryCount) {
        if (entry == null) {
            return;
        }
        List<UploadTask> entries = loadEntries();
        String key = entry.cacheKey;
        for (UploadTask task : entries) {
            // Every matching record is updated, and negative counts are clamped, so -3 is stored
            // as 0.
            if (key.equals(task.buildKey())) {
                task.retryCount = Math.max(0, retryCount);
            }
        }
        saveEntries(entries);
    }

    @Override
    public synchronized void addPending(RequestIdGenerator entry) {
        List<UploadTask> entries = loadEntries();
        String key = entry.cacheKey;
        // Iterating backwards keeps removals from shifting indices that are still to be visited.
        // The old records for this key are replaced by the new one.
        for (int i = entries.size() - 1; i >= 0; i--) {
            if (key.equals(entries.get(i).buildKey())) {
                entries.remove(i);
            }
        }
        EntryPayload config = entry.payload;
        UploadTask task = new UploadTask(0);
        // The payload fields are stored under different names here; snapshot reads them back in
        // the same order.
        task.uploadUrl = config.appId;
        task.requestId = config.appName;
        task.sourceTag = config.appKey;
        task.adType = config.adType;
        task.key = entry.cacheKey;
        task.request = config.payload;
        task.retryCount = entry.retryCount;
        entries.add(task);
        // The oldest record sits at index 0. With 100 stored, adding one gives 101, and index 0 is
        // removed to get back to 100.
        while (entries.size() > maxSize) {
            entries.remove(0);
        }
        saveEntries(entries);
    }

    @Override
    public synchronized void markSucceeded(RequestIdGenerator entry) {
        if (entry == null) {
            return;
        }
        List<UploadTask> entries = loadEntries();
        String key = entry.cacheKey;
        for (int i = entries.size() - 1; i >= 0; i--) {
            if (key.equals(entries.get(i).buildKey())) {
                entries.remove(i);
            }
        }
        saveEntries(entries);
    }

    @Override
    public synchronized ArrayList<RequestIdGenerator> snapshot() {
        List<UploadTask> entries = loadEntries();
        ArrayList<RequestIdGenerator> result = new ArrayList<>(entries.size());
        for (UploadTask task : entries) {
            RequestIdGenerator entry;
            // 缺少必要字段的记录不还原
            if (task.uploadUrl != null && task.request != null) {
                EntryPayload payload = new EntryPayload(task.uploadUrl, task.requestId, task.sourceTag,
                        task.adType, task.request, null);
                // The key is taken from buildKey, the same method the other operations use for
                // matching.
                entry = new RequestIdGenerator(payload, task.retryCount, task.buildKey());
            } else {
                entry = null;
            }
            if (entry != null) {
                result.add(entry);
            }
        }
        return result;
    }

    public List<UploadTask> loadEntries() {
        // A missing file reads as an empty list and is not created here.
        if (!file.exists()) {
            return new ArrayList<>();
        }
        try (InputStreamReader reader = new InputStreamReader(
                new FileInputStream(file),
                java.nio.charset.StandardCharsets.UTF_8)) {
            List<UploadTask> tasks = GSON.fromJson(reader, listType);
            // Gson returns null for an empty file, and that is turned into an empty list.
            return tasks == null ? new ArrayList<>() : tasks;
        } catch (Exception ignored) {
            // A read or parse error gives an empty list, so the next save overwrites the
            // unreadable file with only the new state.
            return new ArrayList<>();
        }
    }

    public void saveEntries(List<UploadTask> entries) {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (OutputStreamWriter writer = new OutputStreamWriter(
                new FileOutputStream(file, false),
                java.nio.charset.StandardCharsets.UTF_8)) {
            GSON.toJson(entries, writer);
        } catch (Exception ignored) {
        }
    }

}
