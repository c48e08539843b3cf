/*
 * Connects the views in UniuMainActivity's layout to its fields and its onClick handler, and later
 * disconnects them. bind finds each view by id, requires it to exist, casts it to the field's type
 * and stores it on the activity. For the nine clickable views it also adds a debouncing listener
 * that forwards to onClick and records the view in the unbinder. The returned InnerUnbinder
 * removes those listeners and clears every field, and it works only once.
 */
package com.rentetor.sdk.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.valneno.covet.fashionbeat.R;

public class UniuMainActivity$$ViewBinder<T extends UniuMainActivity> implements ViewBinder<T> {
  /**
   * source is the object the finder searches for views; the result must be kept by the caller if
   * the bindings are ever to be cleared.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails with an error that uses the description text, so a missing id names
    // the field and method that needed it.
    target.uniu_lv_homepage = finder.castView(finder.findRequiredView(source, R.id.uniu_lv_homepage, "field 'uniu_lv_homepage'"), R.id.uniu_lv_homepage, "field 'uniu_lv_homepage'");
    // One local is reused for each clickable view because it is needed for the field, the unbinder
    // and the listener.
    View view;
    view = finder.findRequiredView(source, R.id.uniu_lv_facebook, "field 'uniu_lv_facebook' and method 'onClick'");
    target.uniu_lv_facebook = finder.castView(view, R.id.uniu_lv_facebook, "field 'uniu_lv_facebook'");
    // The view is also kept in the unbinder so its listener can be removed even after the
    // activity's field has been cleared.
    unbinder.facebookView = view;
    // DebouncingOnClickListener drops clicks that come before a reset it posts to the main thread
    // has run, so a fast double tap does not start two logins.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same onClick, which tells the buttons apart by view id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.uniu_lv_email, "field 'uniu_lv_email' and method 'onClick'");
    target.uniu_lv_email = finder.castView(view, R.id.uniu_lv_email, "field 'uniu_lv_email'");
    unbinder.emailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.uniu_lv_guest, "field 'uniu_lv_guest' and method 'onClick'");
    target.uniu_lv_guest = finder.castView(view, R.id.uniu_lv_guest, "field 'uniu_lv_guest'");
    unbinder.guestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.uniu_tx_tologin, "field 'uniu_tx_tologin' and method 'onClick'");
    target.uniu_tx_tologin = finder.castView(view, R.id.uniu_tx_tologin, "field 'uniu_tx_tologin'");
    unbinder.txTologinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // uniu_rl_round is bound as a field only and gets no click listener.
    target.uniu_rl_round = finder.castView(finder.findRequiredView(source, R.id.uniu_rl_round, "field 'uniu_rl_round'"), R.id.uniu_rl_round, "field 'uniu_rl_round'");
    view = finder.findRequiredView(source, R.id.uniu_iv_close, "field 'uniu_iv_close' and method 'onClick'");
    target.uniu_iv_close = finder.castView(view, R.id.uniu_iv_close, "field 'uniu_iv_close'");
    unbinder.closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.uniu_lv_login = finder.castView(finder.findRequiredView(source, R.id.uniu_lv_login, "field 'uniu_lv_login'"), R.id.uniu_lv_login, "field 'uniu_lv_login'");
    target.uniu_account_list = finder.castView(finder.findRequiredView(source, R.id.uniu_account_list, "field 'uniu_account_list'"), R.id.uniu_account_list, "field 'uniu_account_list'");
    target.uniu_et_account = finder.castView(finder.findRequiredView(source, R.id.uniu_et_account, "field 'uniu_et_account'"), R.id.uniu_et_account, "field 'uniu_et_account'");
    view = finder.findRequiredView(source, R.id.uniu_account_arrow, "field 'uniu_account_arrow' and method 'onClick'");
    target.uniu_account_arrow = finder.castView(view, R.id.uniu_account_arrow, "field 'uniu_account_arrow'");
    unbinder.accountArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.uniu_et_password = finder.castView(finder.findRequiredView(source, R.id.uniu_et_password, "field 'uniu_et_password'"), R.id.uniu_et_password, "field 'uniu_et_password'");
    view = finder.findRequiredView(source, R.id.uniu_text_login, "field 'uniu_text_login' and method 'onClick'");
    target.uniu_text_login = finder.castView(view, R.id.uniu_text_login, "field 'uniu_text_login'");
    unbinder.textLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // uniu_forgot_password is bound but gets no listener, matching its absence from the activity's
    // click list.
    target.uniu_forgot_password = finder.castView(finder.findRequiredView(source, R.id.uniu_forgot_password, "field 'uniu_forgot_password'"), R.id.uniu_forgot_password, "field 'uniu_forgot_password'");
    view = finder.findRequiredView(source, R.id.uniu_tx_Register, "field 'uniu_tx_Register' and method 'onClick'");
    target.uniu_tx_Register = finder.castView(view, R.id.uniu_tx_Register, "field 'uniu_tx_Register'");
    unbinder.txRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.uniu_lv_register = finder.castView(finder.findRequiredView(source, R.id.uniu_lv_register, "field 'uniu_lv_register'"), R.id.uniu_lv_register, "field 'uniu_lv_register'");
    target.uniu_et_register_account = finder.castView(finder.findRequiredView(source, R.id.uniu_et_register_account, "field 'uniu_et_register_account'"), R.id.uniu_et_register_account, "field 'uniu_et_register_account'");
    target.uniu_et_register_passwpord = finder.castView(finder.findRequiredView(source, R.id.uniu_et_register_passwpord, "field 'uniu_et_register_passwpord'"), R.id.uniu_et_register_passwpord, "field 'uniu_et_register_passwpord'");
    target.uniu_et_register_passwpord_two = finder.castView(finder.findRequiredView(source, R.id.uniu_et_register_passwpord_two, "field 'uniu_et_register_passwpord_two'"), R.id.uniu_et_register_passwpord_two, "field 'uniu_et_register_passwpord_two'");
    view = finder.findRequiredView(source, R.id.uniu_text_toregister, "field 'uniu_text_toregister' and method 'onClick'");
    target.uniu_text_toregister = finder.castView(view, R.id.uniu_text_toregister, "field 'uniu_text_toregister'");
    unbinder.textToregisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The caller keeps this unbinder; nothing else can clear these bindings.
    return unbinder;
  }

  /**
   * Protected so a subclass can return its own unbinder and still reuse bind.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the activity and the nine views that got listeners, which is all that unbind needs to
   * undo.
   */
  protected static class InnerUnbinder<T extends UniuMainActivity> implements Unbinder {
    private T target;

    View facebookView;

    View emailView;

    View guestView;

    View txTologinView;

    View closeView;

    View accountArrowView;

    View textLoginView;

    View txRegisterView;

    View textToregisterView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call throws instead of repeating the
      // work.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // The target is cleared only after every field has been reset, so unbind(target) can still
      // reach it.
      this.target = null;
    }

    /**
     * Listeners are removed through the saved views, and each matching field is cleared right
     * after its listener.
     */
    protected void unbind(T target) {
      target.uniu_lv_homepage = null;
      facebookView.setOnClickListener(null);
      target.uniu_lv_facebook = null;
      emailView.setOnClickListener(null);
      target.uniu_lv_email = null;
      guestView.setOnClickListener(null);
      target.uniu_lv_guest = null;
      txTologinView.setOnClickListener(null);
      target.uniu_tx_tologin = null;
      target.uniu_rl_round = null;
      closeView.setOnClickListener(null);
      target.uniu_iv_close = null;
      target.uniu_lv_login = null;
      target.uniu_account_list = null;
      target.uniu_et_account = null;
      accountArrowView.setOnClickListener(null);
      target.uniu_account_arrow = null;
      target.uniu_et_password = null;
      textLoginView.setOnClickListener(null);
      target.uniu_text_login = null;
      target.uniu_forgot_password = null;
      txRegisterView.setOnClickListener(null);
      target.uniu_tx_Register = null;
      target.uniu_lv_register = null;
      target.uniu_et_register_account = null;
      target.uniu_et_register_passwpord = null;
      target.uniu_et_register_passwpord_two = null;
      textToregisterView.setOnClickListener(null);
      target.uniu_text_toregister = null;
    }
  }
}
