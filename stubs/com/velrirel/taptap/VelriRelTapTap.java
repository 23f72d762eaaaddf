/*
 * Keeps achievements in memory as id to steps, with reached ones at Integer.MAX_VALUE, and answers
 * every call synchronously from its own fields.
 */
package com.velrirel.taptap;

import android.app.AlertDialog;

import com.velrirel.VelriRel;
import com.velrirel.VelriRelConstants;
import com.velrirel.callback.Callback;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the TapTap plugin (TapTap's SDK and services are not served here). Achievements are
 * kept in memory as id → steps (a reached one has Integer.MAX_VALUE steps); bind and share answer
 * with what they were given.
 */
public class VelriRelTapTap extends VelriRelTapTapBase {

    private final Map<String, Integer> achievements = new LinkedHashMap<>();
    private boolean bound;

    @Override
    public void getAchievements(Callback cb) {
        cb.onSuccess(new LinkedHashMap<>(achievements));
    }

    @Override
    public void reachAchievement(String id) {
        achievements.put(id, Integer.MAX_VALUE);
    }

    @Override
    public void makeStepsAchievement(String id, int steps) {
        achievements.put(id, steps);
    }

    @Override
    public void growStepsAchievement(String id, int steps) {
        Integer now = achievements.get(id);
        achievements.put(id, now == null ? steps : (int) Math.min(Integer.MAX_VALUE, (long) now + steps));
    }

    @Override
    public void showAchievementPage() {
        new AlertDialog.Builder(VelriRel.getInstance().getContext()).setTitle("成就").setMessage(achievements.toString()).show();
    }

    @Override
    public void updateGame() {
        new AlertDialog.Builder(VelriRel.getInstance().getContext()).setTitle("更新").setMessage("已是最新版本").show();
    }

    @Override
    public void shareThird(String title, String desc, String contentType, String image, String text, String platform, Callback callback) {
        if (title == null || title.isEmpty()) {
            callback.onFailed(VelriRelConstants.SHARE_ERROR, "empty title");
            return;
        }
        Map<String, String> shared = new HashMap<>();
        shared.put("title", title);
        shared.put("desc", desc);
        shared.put("contentType", contentType);
        shared.put("platform", platform);
        callback.onSuccess(shared);
    }

    @Override
    public void signTDS(Callback callback) {
        callback.onSuccess(VelriRel.getInstance().getPlatformID());
    }

    @Override
    public void bindTDS(Callback callback) {
        if (bound) {
            callback.onFailed(VelriRelConstants.TAPTAP_BIND_OTHERS, "already bound");
            return;
        }
        bound = true;
        callback.onSuccess(VelriRel.getInstance().getPlatformID());
    }

    @Override
    public void unbindTDS(Callback callback) {
        bound = false;
        callback.onSuccess(null);
    }

    @Override
    public boolean checkTDS() {
        return bound;
    }
}
