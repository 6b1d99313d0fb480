// Stand-in helper for AndPermission's runtime request: an invisible fragment that asks the system and waits for its answer.
package com.yanzhenjie.permission.runtime;

import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import java.util.Map;

/** Asks once in onCreate, hands the answer to its request, then removes itself. */
public class PermissionFragment extends Fragment {
    private final ActivityResultLauncher<String[]> launcher =
            registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), this::onResult);
    private PermissionRequest request;
    private String[] asked;

    public PermissionFragment() {
    }

    void setRequest(PermissionRequest request, String[] asked) {
        this.request = request;
        this.asked = asked;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (request == null || asked == null) {
            // Re-created after the process died: nobody waits for an answer any more.
            removeSelf();
            return;
        }
        launcher.launch(asked);
    }

    private void onResult(Map<String, Boolean> answer) {
        PermissionRequest waiting = request;
        request = null;
        removeSelf();
        if (waiting != null) {
            waiting.onAnswered();
        }
    }

    private void removeSelf() {
        if (isAdded()) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
