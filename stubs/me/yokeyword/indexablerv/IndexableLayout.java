/*
 * Keeps three lists in step, rebuilt together by regroup whenever setAdapter or setCompareMode
 * runs, or the adapter's setDatas runs once setAdapter has linked the adapter to this layout.
 * Those lists are shown (each group's title string followed by its items), originalPositions (each
 * row's index in the adapter's list, -1 for titles) and groupStarts (each letter mapped to its
 * title's row). Rows draws shown, asking the adapter for a title or item holder by whether the row
 * is a String, and reports a tap with that row's originalPositions entry. LetterBar draws the keys
 * of groupStarts. A touch on it picks a letter by height and calls jumpTo, which puts that group's
 * title at the top when the layout manager is linear.
 */
package me.yokeyword.indexablerv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.icu.text.Transliterator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for IndexableRecyclerView's layout (the library isn't served): a list grouped by the
 * first letter of each item's index text (Chinese is read in pinyin; anything else goes under
 * "#", last), each group under a title row, with a bar of the groups' letters down the right side.
 * Touching a letter scrolls to its group and, with the centre overlay style, shows the letter big
 * in the middle while the finger is down. Compare mode {@link #MODE_FAST} keeps the items of a
 * group in the order given; {@link #MODE_ALL_LETTERS} sorts them by their whole pinyin.
 */
public class IndexableLayout extends FrameLayout {

    public static final int MODE_FAST = 0;
    public static final int MODE_ALL_LETTERS = 1;

    private static final int TYPE_TITLE = 0;
    private static final int TYPE_CONTENT = 1;
    private static Transliterator pinyin;

    private final RecyclerView recyclerView;
    private final LetterBar letterBar;
    private final Rows rows = new Rows();
    private final List<Object> shown = new ArrayList<>();
    private final List<Integer> originalPositions = new ArrayList<>();
    private final Map<String, Integer> groupStarts = new LinkedHashMap<>();
    private IndexableAdapter<IndexableEntity> adapter;
    private TextView overlay;
    private int compareMode = MODE_FAST;

    public IndexableLayout(Context context) {
        this(context, null);
    }

    public IndexableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        addView(recyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        letterBar = new LetterBar(context);
        addView(letterBar, new LayoutParams(dp(24), ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END));
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    @SuppressWarnings("unchecked")
    public <T extends IndexableEntity> void setAdapter(IndexableAdapter<T> adapter) {
        this.adapter = (IndexableAdapter<IndexableEntity>) adapter;
        adapter.layout = this;
        recyclerView.setAdapter(rows);
        regroup();
    }

    /** Shows the touched letter big in the middle of the list. */
    public void setOverlayStyle_Center() {
        if (overlay != null) {
            return;
        }
        overlay = new TextView(getContext());
        overlay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 36);
        overlay.setTextColor(Color.WHITE);
        overlay.setGravity(Gravity.CENTER);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#99000000"));
        background.setCornerRadius(dp(8));
        overlay.setBackground(background);
        overlay.setVisibility(GONE);
        addView(overlay, new LayoutParams(dp(72), dp(72), Gravity.CENTER));
    }

    public void setCompareMode(int mode) {
        this.compareMode = mode;
        regroup();
    }

    /** Sorts the adapter's items into letter groups and shows them. */
    void regroup() {
        shown.clear();
        originalPositions.clear();
        groupStarts.clear();
        if (adapter == null) {
            return;
        }
        List<IndexableEntity> items = adapter.getDatas();
        final Map<IndexableEntity, String> spelled = new IdentityHashMap<>();
        Map<String, List<Integer>> groups = new TreeMap<>(new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                if (a.equals(b)) {
                    return 0;
                }
                return "#".equals(a) ? 1 : "#".equals(b) ? -1 : a.compareTo(b);
            }
        });
        for (int i = 0; i < items.size(); i++) {
            String text = spell(items.get(i).getFieldIndexBy());
            spelled.put(items.get(i), text);
            char first = text.isEmpty() ? '#' : text.charAt(0);
            String letter = first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#";
            if (!groups.containsKey(letter)) {
                groups.put(letter, new ArrayList<Integer>());
            }
            groups.get(letter).add(i);
        }
        for (Map.Entry<String, List<Integer>> group : groups.entrySet()) {
            List<Integer> members = group.getValue();
            if (compareMode == MODE_ALL_LETTERS) {
                Collections.sort(members, new Comparator<Integer>() {
                    @Override
                    public int compare(Integer a, Integer b) {
                        return spelled.get(items.get(a)).compareTo(spelled.get(items.get(b)));
                    }
                });
            }
            groupStarts.put(group.getKey(), shown.size());
            shown.add(group.getKey());
            originalPositions.add(-1);
            for (int index : members) {
                shown.add(items.get(index));
                originalPositions.add(index);
            }
        }
        rows.notifyDataSetChanged();
        letterBar.setLetters(new ArrayList<>(groupStarts.keySet()));
    }

    /** The text in upper-case Latin letters, Chinese characters written in pinyin. */
    private static String spell(String text) {
        if (text == null) {
            return "";
        }
        String latin = text.trim();
        try {
            if (pinyin == null) {
                pinyin = Transliterator.getInstance("Han-Latin; Latin-ASCII");
            }
            latin = pinyin.transliterate(latin);
        } catch (RuntimeException e) {
            // Without the transliterator, Chinese text goes under "#".
        }
        return latin.replace(" ", "").toUpperCase(Locale.ROOT);
    }

    private void jumpTo(String letter) {
        Integer start = groupStarts.get(letter);
        if (start == null) {
            return;
        }
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) manager).scrollToPositionWithOffset(start, 0);
        } else {
            recyclerView.scrollToPosition(start);
        }
    }

    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density);
    }

    /** The rows shown: group titles and items, made and filled by the adapter. */
    private class Rows extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            return shown.get(position) instanceof String ? TYPE_TITLE : TYPE_CONTENT;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return viewType == TYPE_TITLE ? adapter.onCreateTitleViewHolder(parent) : adapter.onCreateContentViewHolder(parent);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            Object row = shown.get(position);
            if (row instanceof String) {
                adapter.onBindTitleViewHolder(holder, (String) row);
                holder.itemView.setOnClickListener(null);
                return;
            }
            final IndexableEntity entity = (IndexableEntity) row;
            adapter.onBindContentViewHolder(holder, entity);
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int current = holder.getAdapterPosition();
                    if (adapter.getContentClickListener() != null && current != RecyclerView.NO_POSITION) {
                        adapter.getContentClickListener().onItemClick(v, originalPositions.get(current), current, entity);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return shown.size();
        }
    }

    /** The column of group letters; a touch picks the letter under the finger. */
    private class LetterBar extends View {

        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private List<String> letters = new ArrayList<>();
        private int touched = -1;

        LetterBar(Context context) {
            super(context);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        }

        void setLetters(List<String> letters) {
            this.letters = letters;
            invalidate();
        }

        private float rowHeight() {
            return Math.min(paint.getTextSize() * 1.6f, letters.isEmpty() ? 0 : getHeight() / (float) letters.size());
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float row = rowHeight();
            float top = (getHeight() - row * letters.size()) / 2;
            for (int i = 0; i < letters.size(); i++) {
                paint.setColor(i == touched ? Color.parseColor("#F75122") : Color.parseColor("#666666"));
                paint.setTypeface(i == touched ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
                canvas.drawText(letters.get(i), getWidth() / 2f, top + row * i + row * 0.75f, paint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (letters.isEmpty()) {
                return false;
            }
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                touched = -1;
                if (overlay != null) {
                    overlay.setVisibility(GONE);
                }
                invalidate();
                return true;
            }
            float row = rowHeight();
            float top = (getHeight() - row * letters.size()) / 2;
            int index = (int) ((event.getY() - top) / row);
            index = Math.max(0, Math.min(letters.size() - 1, index));
            if (index != touched) {
                touched = index;
                jumpTo(letters.get(index));
                if (overlay != null) {
                    overlay.setText(letters.get(index));
                    overlay.setVisibility(VISIBLE);
                }
                invalidate();
            }
            return true;
        }
    }
}
