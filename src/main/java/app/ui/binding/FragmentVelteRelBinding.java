package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.melaleuca.android.R;

public final class FragmentVelteRelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView todosList;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * The empty-state include is held as its own binding, so its inner views are fields of this
   * object rather than of the outer one.
   */
  @NonNull
  public final EmptyTodoBinding emptyView;

  /**
   * The loading include is likewise held as a nested binding.
   */
  @NonNull
  public final ShimmerFrameBinding loadingView;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentVelteRelBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView todosList, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull EmptyTodoBinding emptyView, @NonNull ShimmerFrameBinding loadingView,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.todosList = todosList;
    this.refreshLayout = refreshLayout;
    this.emptyView = emptyView;
    this.loadingView = loadingView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVelteRelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView gives the same tree as attaching
    // directly, but it also lets bind run on the root in both cases.
    View root = inflater.inflate(R.layout.fragment_contact_todos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVelteRelBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named below.
    int id;
    // The lookups go in order: list, refresh layout, the two includes, then toolbar. The first
    // null jumps past the return to the error, carrying the id that was last assigned.
    missingId: {
      id = R.id.rvTodos;
      RecyclerView todosList = ViewBindings.findChildViewById(rootView, id);
      if (todosList == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.todoEmpty;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // The include is wrapped only after its null check, so the nested bind never receives null.
      EmptyTodoBinding binding_emptyView = EmptyTodoBinding.bind(emptyView);

      id = R.id.todoLoading;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      // The same step is applied to the loading include.
      ShimmerFrameBinding binding_loadingView = ShimmerFrameBinding.bind(loadingView);

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout.
      return new FragmentVelteRelBinding((LinearLayout) rootView, todosList, refreshLayout,
          binding_emptyView, binding_loadingView, toolbar);
    }
    // This turns the failing id into its resource name, for example a missing toolbar is reported
    // as the name of R.id.toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
