/*
 * Shows a single push notification: its title, message and link come from a PushNotificationModel
 * in the intent under Constants.MODULE_NAME, along with a banner ad and a screen-view event. The
 * Share and Open rows are visible only when that model is present. Their clicks hand the model to
 * Constants helpers to share it or to open model.url in a browser.
 */
package com.dalrimex.tamilnadu_textbooks.activity;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrimex.tamilnadu_textbooks.R;
import com.dalrimex.tamilnadu_textbooks.fcm.PushNotificationModel;
import com.dalrimex.tamilnadu_textbooks.utility.Admob;
import com.dalrimex.tamilnadu_textbooks.utility.Analytic;
import com.dalrimex.tamilnadu_textbooks.utility.Constants;

public class PushNotificationActivity extends BaseActivity implements View.OnClickListener {

	private PushNotificationModel model;
	private Context context;

	private LinearLayout llShare, llOpen;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.push_notification_layout);
		context = this;
		Analytic.sendScreenImageName(this, getApplication(), Analytic.PUSH_NOTIFICATION);

		LinearLayout container = (LinearLayout) findViewById(R.id.llAdmob);
		Admob.requestNewAd(context, container, 0);


		TextView tvMainTitle, tvMessage, tvOpenDetail;

		tvMainTitle = (TextView) findViewById(R.id.tvMainTitle);
		tvMessage = (TextView) findViewById(R.id.tvMessage);
		tvOpenDetail = (TextView) findViewById(R.id.tvURLTxt);
		// Adds underlining to the link text's existing paint flags, keeping the other flags.
		tvOpenDetail.setPaintFlags(tvOpenDetail.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

		llOpen = (LinearLayout) findViewById(R.id.llOpen);
		llOpen.setOnClickListener(this);

		llShare = (LinearLayout) findViewById(R.id.llShare);
		llShare.setOnClickListener(this);

		setToolbar(Constants.NOTIFICATION, null);

		// Without a model both rows are set to GONE, so they take no clicks and onClick is not
		// reached while model is null.
		if (getIntent() != null) {
			model = (PushNotificationModel) getIntent().getSerializableExtra(Constants.MODULE_NAME);
			if (model != null) {
				tvMainTitle.setText(model.main_title);
				tvMessage.setText(model.message);
				tvOpenDetail.setText(model.url);
				showButton();
			} else {
				hideButton();
			}
		} else {
			hideButton();
		}
	}

	private void hideButton() {
		llShare.setVisibility(View.GONE);
		llOpen.setVisibility(View.GONE);
	}

	private void showButton() {
		llShare.setVisibility(View.VISIBLE);
		llOpen.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		// Both rows share this listener and are told apart by view id.
		switch (v.getId()) {
			case R.id.llShare:
				Constants.sendShareDetail(context, getApplication(), model);
				break;

			case R.id.llOpen:
				Constants.gotoBrowser(context, getApplication(), 0, model.main_title, model.url);
				break;
		}
	}
}
