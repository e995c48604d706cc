/*
 * Binds the fragment_opp_to_do_list tree to a holder of eighteen child references under a
 * ConstraintLayout root: chips and their group, a scroll container, a RecyclerView, a
 * SwipeRefreshLayout, buttons, text and layout containers, and three nested bindings for included
 * sub-layouts. inflate inflates without attaching, optionally adds the root to the parent, then
 * calls bind. bind walks the IDs in a fixed order. For each included sub-layout it hands the found
 * view to that layout's own bind before continuing. Any missing ID ends the walk and throws, so no
 * holder is built from a partial tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.melaleuca.android.R;
import com.evrinex.evrinex.bundleTorveFen.todos.compound.TodoActionSnackBar;
import com.evrinex.evrinex.bundleTorveFen.uicomponents.TorveFenChip;
import com.evrinex.evrinex.bundleTorveFen.uicomponents.TorveFenToastableLayout;

public final class OppToDoListBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TodoActionSnackBar actionSnackBar;

  public final MaterialButton btnClearFilter;

  public final ChipGroup chFilters;

  public final TorveFenChip chipSortBy;

  public final TorveFenChip chipThemes;

  public final TorveFenChip chipTypes;

  public final FloatingActionButton fabCreateToDo;

  public final HorizontalScrollView filterContainer;

  public final LinearLayout llNoResultsFound;

  public final LinearLayout llTodoContainer;

  /**
   * A nested holder rather than a view. Its root is the view found under R.id.loadingFilters, and
   * that layout's children are reached through it.
   */
  public final LoadingFiltersBinding loadingFilters;

  public final ShimmerFrameBinding loadingTodo;

  public final RecyclerView rvToDo;

  public final SwipeRefreshLayout swipeRefreshLayout;

  public final TorveFenToastableLayout swipeToast;

  public final EmptyTodoBinding todoEmpty;

  public final MaterialToolbar toolbar;

  public final TextView tvNoResult;

  private OppToDoListBinding(ConstraintLayout rootView,
      TodoActionSnackBar actionSnackBar, MaterialButton btnClearFilter,
      ChipGroup chFilters, TorveFenChip chipSortBy, TorveFenChip chipThemes,
      TorveFenChip chipTypes, FloatingActionButton fabCreateToDo,
      HorizontalScrollView filterContainer, LinearLayout llNoResultsFound,
      LinearLayout llTodoContainer, LoadingFiltersBinding loadingFilters,
      ShimmerFrameBinding loadingTodo, RecyclerView rvToDo,
      SwipeRefreshLayout swipeRefreshLayout, TorveFenToastableLayout swipeToast,
      EmptyTodoBinding todoEmpty, MaterialToolbar toolbar,
      TextView tvNoResult) {
    this.rootView = rootView;
    this.actionSnackBar = actionSnackBar;
    this.btnClearFilter = btnClearFilter;
    this.chFilters = chFilters;
    this.chipSortBy = chipSortBy;
    this.chipThemes = chipThemes;
    this.chipTypes = chipTypes;
    this.fabCreateToDo = fabCreateToDo;
    this.filterContainer = filterContainer;
    this.llNoResultsFound = llNoResultsFound;
    this.llTodoContainer = llTodoContainer;
    this.loadingFilters = loadingFilters;
    this.loadingTodo = loadingTodo;
    this.rvToDo = rvToDo;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.swipeToast = swipeToast;
    this.todoEmpty = todoEmpty;
    this.toolbar = toolbar;
    this.tvNoResult = tvNoResult;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static OppToDoListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout root itself, which bind needs as
    // rootView. Parent must be non-null when attachToParent is true, because addView is then
    // called on it.
    View root = inflater.inflate(R.layout.fragment_opp_to_do_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OppToDoListBinding bind(View rootView) {
    int id;
    // id is set before each lookup so that, after a break, it names the view not found. For
    // example, a missing rvToDo leaves id equal to R.id.rvToDo.
    missingId: {
      id = R.id.actionSnackBar;
      TodoActionSnackBar actionSnackBar = ViewBindings.findChildViewById(rootView, id);
      if (actionSnackBar == null) {
        break missingId;
      }

      id = R.id.btnClearFilter;
      MaterialButton btnClearFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnClearFilter == null) {
        break missingId;
      }

      id = R.id.chFilters;
      ChipGroup chFilters = ViewBindings.findChildViewById(rootView, id);
      if (chFilters == null) {
        break missingId;
      }

      id = R.id.chipSortBy;
      TorveFenChip chipSortBy = ViewBindings.findChildViewById(rootView, id);
      if (chipSortBy == null) {
        break missingId;
      }

      id = R.id.chipThemes;
      TorveFenChip chipThemes = ViewBindings.findChildViewById(rootView, id);
      if (chipThemes == null) {
        break missingId;
      }

      id = R.id.chipTypes;
      TorveFenChip chipTypes = ViewBindings.findChildViewById(rootView, id);
      if (chipTypes == null) {
        break missingId;
      }

      id = R.id.fabCreateToDo;
      FloatingActionButton fabCreateToDo = ViewBindings.findChildViewById(rootView, id);
      if (fabCreateToDo == null) {
        break missingId;
      }

      id = R.id.filterContainer;
      HorizontalScrollView filterContainer = ViewBindings.findChildViewById(rootView, id);
      if (filterContainer == null) {
        break missingId;
      }

      id = R.id.llNoResultsFound;
      LinearLayout llNoResultsFound = ViewBindings.findChildViewById(rootView, id);
      if (llNoResultsFound == null) {
        break missingId;
      }

      id = R.id.llTodoContainer;
      LinearLayout llTodoContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTodoContainer == null) {
        break missingId;
      }

      id = R.id.loadingFilters;
      // Typed only as View because it is handed on to the included layout's bind rather than
      // stored directly.
      View loadingFilters = ViewBindings.findChildViewById(rootView, id);
      if (loadingFilters == null) {
        break missingId;
      }
      // Whatever LoadingFiltersBinding.bind does with this sub-tree happens here, before the
      // remaining lookups and outside this method's missingId handling.
      LoadingFiltersBinding binding_loadingFilters = LoadingFiltersBinding.bind(loadingFilters);

      id = R.id.loadingTodo;
      View loadingTodo = ViewBindings.findChildViewById(rootView, id);
      if (loadingTodo == null) {
        break missingId;
      }
      ShimmerFrameBinding binding_loadingTodo = ShimmerFrameBinding.bind(loadingTodo);

      id = R.id.rvToDo;
      RecyclerView rvToDo = ViewBindings.findChildViewById(rootView, id);
      if (rvToDo == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.swipeToast;
      TorveFenToastableLayout swipeToast = ViewBindings.findChildViewById(rootView, id);
      if (swipeToast == null) {
        break missingId;
      }

      id = R.id.todoEmpty;
      View todoEmpty = ViewBindings.findChildViewById(rootView, id);
      if (todoEmpty == null) {
        break missingId;
      }
      // Same pattern as the other two includes: the nested bind runs at this point in the order,
      // before toolbar and tvNoResult are looked up.
      EmptyTodoBinding binding_todoEmpty = EmptyTodoBinding.bind(todoEmpty);

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvNoResult;
      TextView tvNoResult = ViewBindings.findChildViewById(rootView, id);
      if (tvNoResult == null) {
        break missingId;
      }

      // The three nested bindings are passed, never the raw included views. The root cast throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new OppToDoListBinding((ConstraintLayout) rootView, actionSnackBar, btnClearFilter,
          chFilters, chipSortBy, chipThemes, chipTypes, fabCreateToDo, filterContainer,
          llNoResultsFound, llTodoContainer, binding_loadingFilters, binding_loadingTodo, rvToDo,
          swipeRefreshLayout, swipeToast, binding_todoEmpty, toolbar, tvNoResult);
    }
    // Only reached by a break, so id names one of this layout's own lookups, never a child inside
    // an included layout. For example, a missing tvNoResult gives a message ending in
    // id/tvNoResult.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
