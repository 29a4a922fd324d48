/*
 * Bookmark screen: a RecyclerView with custom fling and scroll listeners shows a BookmarkAdapter.
 * It is driven by the LiveData from likeCountDao().observeAll(), whose emissions go to a
 * PagingTask observer bound to this activity.
 */
package in.telling.ly.module.ui.dashboard.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.databinding.RecyclerFrameBinding;
import app.feed.BookmarkAdapter;
import app.listeners.BaseActivity;
import app.tasks.PagingTask;

import ih.i_2;

import in.telling.ly.R;
import in.telling.ly.database.TellingDatabase;
import in.telling.ly.module.TellingApplication;

import java.util.LinkedHashMap;

public final class BookmarkActivity extends BaseActivity {
  public static final int defaultFlag = 0;

  public RecyclerFrameBinding binding;
  public BookmarkAdapter adapter;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    trackScreen(this, "Bookmark Screen");
    ViewDataBinding v = DataBindingUtil.setContentView(BookmarkActivity.this,
        R.layout.activity_bookmark);
    i_2.e(v, "setContentView(this, R.layout.activity_bookmark)");
    binding = (RecyclerFrameBinding) v;

    binding.recyclerView
    .setLayoutManager(new LinearLayoutManager(this));

    // false tells RecyclerView that content changes can change its own size, so it re-measures
    // after updates.
    binding.recyclerView.setHasFixedSize(false);

    binding.recyclerView.setOnFlingListener(
        new BookmarkFlingListener(this));

    adapter = new BookmarkAdapter(this);

    binding.recyclerView.setAdapter(adapter);
    binding.recyclerView.addOnScrollListener(
        new BookmarkScrollListener(this));
    TellingDatabase _db = TellingDatabase.INSTANCE;
    TellingApplication application = TellingApplication.instance;
    TellingDatabase db = TellingDatabase.Companion.getInstance(
        TellingApplication.AppHolder.getInstance());
    // Observing with this activity as owner means emissions arrive only while the screen is
    // started, and the observer is removed on destroy.
    db.likeCountDao().observeAll().observe(this, new PagingTask(
        this, 5));
  }

  public BookmarkActivity() {
    super();
    new LinkedHashMap<>();
  }
}
