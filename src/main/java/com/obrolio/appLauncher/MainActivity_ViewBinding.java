/*
 * Binds MainActivity's three view fields by id and clears them again. The constructor fills each
 * field from the given view tree, requiring the view to exist with the stated type. unbind drops
 * the activity reference and nulls those fields.
 */
package com.obrolio.appLauncher;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrolio.fireExtinguisherInspectionReport.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity activity;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.activity = target;
    target.btnInstallLauncher = Utils.findRequiredViewAsType(source, R.id.buttonInstallLauncher, "field 'btnInstallLauncher'", Button.class);
    target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tvIntro, "field 'tvIntro'", TextView.class);
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.buttonLogoLink, "field 'imgLogo'", ImageView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.activity;
    this.activity = null;
    target.btnInstallLauncher = null;
    target.tvIntro = null;
    target.imgLogo = null;
  }
}
