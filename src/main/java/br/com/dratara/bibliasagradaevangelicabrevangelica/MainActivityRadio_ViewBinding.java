/*
 * Binds a MainActivityRadio's toolbar, play button, list, name text and sub-player from a source
 * view. It also routes the button's click to onClicked and the list's item clicks to onItemClick.
 * The constructor fills the target's fields and keeps the two views that received listeners.
 * unbind nulls those fields and then uses the kept views to detach the listeners. unbind is meant
 * to be called once, after construction.
 */
package br.com.dratara.bibliasagradaevangelicabrevangelica;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivityRadio_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null here marks the binding as already cleared.
   */
  private MainActivityRadio target;

  /**
   * Kept apart from target.trigger so unbind can still reach the view after the target's fields
   * are nulled.
   */
  private View viewPlayTrigger;

  private View viewListView;

  @UiThread
  public MainActivityRadio_ViewBinding(final MainActivityRadio target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the exception thrown when the id is missing or the
    // view has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.playTrigger, "field 'trigger' and method 'onClicked'");
    target.trigger = Utils.castView(view, R.id.playTrigger, "field 'trigger'", ImageButton.class);
    viewPlayTrigger = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.listview, "field 'listView' and method 'onItemClick'");
    target.listView = Utils.castView(view, R.id.listview, "field 'listView'", ListView.class);
    viewListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.onItemClick(parent, itemView, position, id);
      }
    });
    target.textView = Utils.findRequiredViewAsType(source, R.id.name, "field 'textView'", TextView.class);
    // Stored as a plain View, so no cast check is made for it.
    target.subPlayer = Utils.findRequiredView(source, R.id.sub_player, "field 'subPlayer'");
  }

  /**
   * Clears what the constructor bound and detaches its listeners; a second call throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    MainActivityRadio target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a repeat call fails at the check above instead of reaching the nulled
    // views.
    this.target = null;

    target.toolbar = null;
    target.trigger = null;
    target.listView = null;
    target.textView = null;
    target.subPlayer = null;

    // Uses the saved reference because target.trigger was already nulled above.
    viewPlayTrigger.setOnClickListener(null);
    viewPlayTrigger = null;
    ((AdapterView<?>) viewListView).setOnItemClickListener(null);
    viewListView = null;
  }
}
