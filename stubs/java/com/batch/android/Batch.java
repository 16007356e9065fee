/*
 * Stand-in for the Batch push and analytics SDK (com.batch.android), which no registry here serves.
 * It sends nothing anywhere: it keeps what the app hands it where a run or a test can read it.
 */
package com.batch.android;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Batch {

    private Batch() {
    }

    public static final class Push {

        public static EnumSet<PushNotificationType> notificationsType = EnumSet.allOf(PushNotificationType.class);
        public static BatchNotificationInterceptor notificationInterceptor;

        public static void setNotificationsType(EnumSet<PushNotificationType> types) {
            notificationsType = types;
        }

        public static void setNotificationInterceptor(BatchNotificationInterceptor interceptor) {
            notificationInterceptor = interceptor;
        }

        /**
         * Opens the intent, with the push's extras, when the notification is tapped.
         */
        public static PendingIntent makePendingIntent(Context context, Intent intent, Bundle extras) {
            Intent launch = new Intent(intent).putExtras(extras);
            return PendingIntent.getActivity(context, 0, launch,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }
    }

    public static final class User {

        /**
         * What was saved: attributes, tag collections, and "identifier", "language", "region".
         */
        public static final Map<String, Object> attributes = new LinkedHashMap<>();
        public static final Map<String, Set<String>> tags = new LinkedHashMap<>();
        public static final Map<String, Object> profile = new LinkedHashMap<>();
        /**
         * Each tracked event or transaction, as the list of what it was handed.
         */
        public static final List<List<Object>> events = new ArrayList<>();

        public static UserDataEditor editor() {
            return new UserDataEditor();
        }

        public static UserDataEditor getEditor() {
            return editor();
        }

        public static void trackEvent(String name) {
            events.add(List.of(name));
        }

        public static void trackEvent(String name, String label) {
            events.add(List.of(name, label));
        }

        public static void trackEvent(String name, String label, com.batch.android.json.JSONObject data) {
            events.add(data == null ? List.of(name, label) : List.of(name, label, data));
        }

        public static void trackTransaction(double amount) {
            events.add(List.of("transaction", amount));
        }

        public static void trackTransaction(double amount, com.batch.android.json.JSONObject data) {
            events.add(data == null ? List.of("transaction", amount) : List.of("transaction", amount, data));
        }
    }

    /**
     * Collects changes; save applies them all at once.
     */
    public static final class UserDataEditor {

        private final List<Runnable> changes = new ArrayList<>();

        public UserDataEditor setAttribute(String key, Object value) {
            changes.add(() -> User.attributes.put(key, value));
            return this;
        }

        public UserDataEditor setAttribute(String key, boolean value) {
            return setAttribute(key, (Object) value);
        }

        public UserDataEditor setAttribute(String key, long value) {
            return setAttribute(key, (Object) value);
        }

        public UserDataEditor setAttribute(String key, double value) {
            return setAttribute(key, (Object) value);
        }

        public UserDataEditor removeAttribute(String key) {
            changes.add(() -> User.attributes.remove(key));
            return this;
        }

        public UserDataEditor clearAttributes() {
            changes.add(User.attributes::clear);
            return this;
        }

        public UserDataEditor addTag(String collection, String tag) {
            changes.add(() -> User.tags.computeIfAbsent(collection, c -> new LinkedHashSet<>()).add(tag));
            return this;
        }

        public UserDataEditor removeTag(String collection, String tag) {
            changes.add(() -> User.tags.getOrDefault(collection, new LinkedHashSet<>()).remove(tag));
            return this;
        }

        public UserDataEditor clearTagCollection(String collection) {
            changes.add(() -> User.tags.remove(collection));
            return this;
        }

        public UserDataEditor setIdentifier(String identifier) {
            changes.add(() -> User.profile.put("identifier", identifier));
            return this;
        }

        public UserDataEditor setLanguage(String language) {
            changes.add(() -> User.profile.put("language", language));
            return this;
        }

        public UserDataEditor setRegion(String region) {
            changes.add(() -> User.profile.put("region", region));
            return this;
        }

        /**
         * In the real SDK, saved changes are stored and synced to Batch's servers. Here the queued
         * changes only run against the static maps in User, in the order they were made, and the
         * queue is then emptied, so a second save repeats nothing.
         */
        public void save() {
            changes.forEach(Runnable::run);
            changes.clear();
        }
    }
}
