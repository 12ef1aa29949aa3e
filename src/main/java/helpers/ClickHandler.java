package helpers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import net.gardera.Battery.Act;

/**
 * The screen's buttons: 0 opens the store page, 1 opens it for a review and hides the review
 * button for good, 2 hides the ad area for adRefreshLimit resumes, 3 hides the keyboard.
 */
public final class ClickHandler implements View.OnClickListener {
    public final Act act;
    public final int kind;

    public ClickHandler(Act act, int kind) {
        this.act = act;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Kinds other than 0 to 3 do nothing.
        switch (kind) {
            case 0:
                openStorePage();
                break;
            case 1:
                openStorePage();
                // rvw keeps the review button hidden on later resumes; commit writes it at once
                // rather than in the background.
                act.prefsEditor.putBoolean("rvw", true);
                act.prefsEditor.commit();
                act.reviewButton.setVisibility(View.GONE);
                break;
            case 2:
                // onPause saves the count as rcnt, so the next resumes keep the ad area hidden.
                act.launchCount = act.adRefreshLimit;
                act.adContainer.setVisibility(View.GONE);
                act.closeButton.setVisibility(View.INVISIBLE);
                break;
            case 3:
                // The note field's window token is the one the keyboard is hidden from.
                InputMethodManager imm = (InputMethodManager) act.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(act.noteInput.getWindowToken(), 0);
                break;
        }
    }

    private void openStorePage() {
        act.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + act.getPackageName())));
    }
}
