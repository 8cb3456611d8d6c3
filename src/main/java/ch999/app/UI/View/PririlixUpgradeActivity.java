/*
 * Shows an offered upgrade from an UpdateBean that travels as Gson JSON in the "updateBean" extra:
 * start writes it and onCreate parses it back. An absent extra gives a null bean, which closes the
 * screen before any view is touched. Otherwise onCreate runs findViewById, which binds both
 * buttons to this activity as click listener, and then setUp, which fills the title and notes
 * through refreshView. The upgrade button hands the bean's link to whichever app handles a view
 * intent, and the later button closes the screen only when isForce is false.
 */
package ch999.app.UI.View;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import ch999.app.UI.R;

import com.ch999.jiujibase.model.UpdateBean;
import com.ch999.jiujibase.view.PririlixBaseActivity;
import com.google.gson.Gson;

/**
 * Offers a newer version: its name and notes, a button that opens the download link, and one
 * that closes the screen unless the update is forced. The route "PririlixUpgrade" passes the
 * version as JSON under "updateBean".
 */
public class PririlixUpgradeActivity extends PririlixBaseActivity implements View.OnClickListener {

    /**
     * Parsed once in onCreate, and every later method reads it without a null check, which the
     * early finish there makes hold.
     */
    private UpdateBean mUpdateBean;
    private TextView mTvTitle;
    private TextView mTvDescription;
    private Button mBtnUpgrade;
    private Button mBtnLater;

    public static void start(Context context, UpdateBean updateBean) {
        Intent intent = new Intent(context, PririlixUpgradeActivity.class);
        // Same key and format that onCreate reads, so the route and this method start the screen
        // alike.
        intent.putExtra("updateBean", new Gson().toJson(updateBean));
        // Also started from the application's router callback, which is no activity.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pririlix_upgrade);
        // getStringExtra gives null when the extra is absent, and Gson returns null for null or
        // empty input, so the check below catches both cases.
        mUpdateBean = new Gson().fromJson(getIntent().getStringExtra("updateBean"), UpdateBean.class);
        if (mUpdateBean == null) {
            finish();
            return;
        }
        // Order matters: the views must be bound before setUp writes into them.
        findViewById();
        setUp();
    }

    @Override
    public void findViewById() {
        mTvTitle = findViewById(R.id.tv_upgrade_title);
        mTvDescription = findViewById(R.id.tv_upgrade_description);
        mBtnUpgrade = findViewById(R.id.btn_upgrade);
        mBtnLater = findViewById(R.id.btn_upgrade_later);
        mBtnUpgrade.setOnClickListener(this);
        mBtnLater.setOnClickListener(this);
    }

    @Override
    public void setUp() {
        refreshView();
    }

    @Override
    public void refreshView() {
        // The version name fills the format string, so versionName "1.0" gives a title ending in
        // "1.0".
        mTvTitle.setText(getString(R.string.start_upgrade_title, mUpdateBean.getVersionName()));
        mTvDescription.setText(mUpdateBean.getDescription());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_upgrade) {
            // Opens the link in whichever activity handles ACTION_VIEW for it, and this screen
            // stays open underneath.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mUpdateBean.getLink())));
        } else if (v.getId() == R.id.btn_upgrade_later && !mUpdateBean.isForce()) {
            finish();
        }
    }
}
