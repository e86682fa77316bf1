/*
 * Keeps one process-wide registry that lets several click and long-click listeners share a single
 * view. addOnClick or addOnLongClick installs one dispatching listener on the view and opens an
 * empty list keyed by the view's hashCode. The add*Listener methods append to that list, and on
 * each event the dispatcher calls a snapshot of the list in order. The contains* and remove*
 * methods query or edit the two maps; removing a view's entry leaves its dispatcher installed but
 * makes it do nothing.
 */
package com.ellevik.ybcomponent.clicksub;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 点击监听拓展管理工具
 */
public final class ClickSubManage implements ClickSubDao{
    /**
     * Keys are View.hashCode values rather than views, so two views with the same hash code share
     * one entry.
     */
    private final Map<Integer, List<View.OnClickListener>> mClickMap = new HashMap<>();
    private final Map<
            Integer, List<View.OnLongClickListener>> mLongClickMap = new HashMap<>();

    private ClickSubManage() { }

    /**
     * 通过 SingletonHolder 实现单例模式
     */
    private static final class SingletonHolder {
        /**
         * Created once, through class initialization, when get first touches SingletonHolder.
         */
        private static final ClickSubManage INSTANCE = new ClickSubManage();
    }

    /**
     * 获取单例对象
     */
    public static ClickSubManage get() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * @desciption: 开启view事件功能
     */
    private void enableClick(View view) {
        // Ensures the view takes presses even when it is not clickable or focusable by default.
        view.setFocusable(true);
        view.setClickable(true);
    }

    /**
     * 可直接使用该方法开启view的Click功能
     * @desciption:自定义view的点击监听事件
     */
    public void addOnClick(View view) {
        if(view == null) {
            return;
        }
        enableClick(view);
        // Starts a fresh empty list even when the view was already registered, so calling
        // addOnClick again drops the listeners already added for that view.
        mClickMap.put(view.hashCode(), new ArrayList<>());
        view.setOnClickListener(v -> {
            // Checked at click time: after an entry is removed, the installed listener stays on
            // the view but returns here without calling anything.
            if (!containsClick(v)) {
                return;
            }
            List<View.OnClickListener> listener = mClickMap.get(v.hashCode());
            if (listener == null) return;
            try {
                // Iterates a copy, so a listener may add or remove listeners during the click.
                // Because the catch wraps the whole loop, a listener that throws stops the rest of
                // this round.
                for (View.OnClickListener click : new ArrayList<>(listener)) {
                    if (click == null) continue;
                    click.onClick(v);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * 添加自定义点击事件监听
     */
    @Override
    public void addOnClickListener(View view, View.OnClickListener listener) {
        if (listener == null)  return;
        // Installs the dispatcher only on first use, so later calls just append. Example: adding A
        // and then B to one view leaves the list as [A, B], called in that order; a listener added
        // twice is called twice.
        if (!containsClick(view)) addOnClick(view);
        List<View.OnClickListener> click = mClickMap.get(view.hashCode());
        if (click == null) {
            click = new ArrayList<>();
        }
        click.add(listener);
        mClickMap.put(view.hashCode(), click);
    }

    /**
     * @desciption:
     * 可直接使用该方法开启view的onLongClick功能
     * 监听 View 长按事件
     */
    public void addOnLongClick(View view, final boolean consumeEvent) {
        if(view == null) {
            return;
        }
        enableClick(view);
        mLongClickMap.put(view.hashCode(), new ArrayList<>());
        // The same consumeEvent is returned on every path and the registered listeners' return
        // values are ignored, so whether a long press also suppresses the following click is fixed
        // when the dispatcher is installed.
        view.setOnLongClickListener(v -> {
            if (!containsLongClick(v)) {
                return consumeEvent;
            }
            List<View.OnLongClickListener> click = mLongClickMap.get(v.hashCode());
            if (click == null) return consumeEvent;
            try {
                for (View.OnLongClickListener longClick : new ArrayList<>(click)) {
                    if(longClick == null) continue;
                    longClick.onLongClick(v);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return consumeEvent;
        });
    }

    /**
     * 默认不消费该事件
     * @desciption:监听 View 长按事件
     */
    public void addOnLongClick(View view) {
        addOnLongClick(view,false);
    }

    /**
     * 添加 LongClick 监听
     */
    @Override
    public void addOnLongClickListener(View view, View.OnLongClickListener listener) {
        if (listener == null) return;
        // Installs a non-consuming dispatcher when the view has no entry; to get a consuming one,
        // call addOnLongClick(view, true) before adding listeners.
        if (!containsLongClick(view)) addOnLongClick(view);
        int hashCode = view.hashCode();
        List<View.OnLongClickListener> item = mLongClickMap.containsKey(hashCode) ?
                mLongClickMap.get(hashCode) : null;
        if (item == null) {
            item = new ArrayList<>();
        }
        item.add(listener);
        mLongClickMap.put(hashCode, item);
    }
    
    /**
     * 判断是否为 Click 监听集合中的一员
     */
    @Override
    public boolean containsClick(View view) {
        // A null view maps to -1 and gives false; a non-null view whose hashCode happens to be -1
        // is treated the same way.
        int key = view == null ? -1 : view.hashCode();
        return key != -1 && mClickMap.containsKey(key);
    }

    @Override
    public boolean containsClick(View.OnClickListener listener) {
        if (listener == null) return false;
        // Searches every view's list, so true means the listener, matched with equals, is
        // registered on any view.
        for (Integer viewId : mClickMap.keySet()) {
            List<View.OnClickListener> click = mClickMap.get(viewId);
            if (click == null || click.size() == 0) continue;
            for (View.OnClickListener click0 : click) {
                if (click0 == null || !click0.equals(listener)) continue;
                return true;
            }
        }
        return false;
    }

    /**
     * 判断是否为 Click 监听集合中的一员
     */
    @Override
    public boolean containsClick(View view, View.OnClickListener listener) {
        if(view == null || listener == null) return false;
        int key = view.hashCode();
        List<View.OnClickListener> listeners = null;
        if(mClickMap.containsKey(key)) {
            listeners = mClickMap.get(key);
        }
        if(listeners == null || listeners.size() == 0) return false;
        for(View.OnClickListener cListener : listeners) {
            if(cListener == null) continue;
            if(cListener.equals(listener)) return true;
        }
        return false;
    }

    /**
     * 移除 Click 监听
     */
    @Override
    public void removeOnClickListener(View view) {
        if(view == null) return;
        mClickMap.remove(view.hashCode());
    }

    @Override
    public void removeOnClickListener(View.OnClickListener listener) {
        if(listener == null) return;
        for(Iterator<Integer> it = mClickMap.keySet().iterator(); it.hasNext();) {
            Integer viewId = it.next();
            List<View.OnClickListener> clickList = mClickMap.get(viewId);
            if (clickList != null && clickList.size() > 0) {
                for(Iterator<View.OnClickListener> li = clickList.iterator();li.hasNext();) {
                    View.OnClickListener l = li.next();
                    if (l == null || !l.equals(listener)) continue;
                    li.remove();
                }
            }
            // Drops a view's entry once its list is empty, which also silences that view's
            // dispatcher; a view registered by addOnClick but never given listeners is dropped
            // here too.
            if (clickList == null || clickList.size() == 0) it.remove();
        }
    }

    @Override
    public void removeOnClickListener(View view, View.OnClickListener listener) {
        if(!containsClick(view)) return;

        if(listener == null) return;
        List<View.OnClickListener> clickList = mClickMap.get(view.hashCode());
        if (clickList != null && clickList.size() > 0) {
            // Removes only the first equal occurrence and keeps the entry even when the list
            // becomes empty, so the view stays registered.
            clickList.remove(listener);
        }
    }

    /**
     * 判断是否为 LongClick 监听集合中的一员
     */
    @Override
    public boolean containsLongClick(View view) {
        int key = view == null ? -1 : view.hashCode();
        return key != -1 && mLongClickMap.containsKey(key);
    }

    @Override
    public boolean containsLongClick(View.OnLongClickListener listener) {
        if (listener == null) return false;
        for (Integer viewId : mLongClickMap.keySet()) {
            List<View.OnLongClickListener> click = mLongClickMap.get(viewId);
            if (click == null || click.size() == 0) continue;
            for (View.OnLongClickListener click0 : click) {
                if (click0 == null || !click0.equals(listener)) continue;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean containsLongClick(View view, View.OnLongClickListener listener) {
        if(listener == null) return false;
        boolean contains = false;
        search:
        for (Integer viewId : mLongClickMap.keySet()) {
            // Only the view's own key passes this check; an empty list for that view ends the
            // search with false.
            if (view == null || viewId != view.hashCode()) continue;
            List<View.OnLongClickListener> long_click = mLongClickMap.get(viewId);
            if (long_click == null || long_click.size() == 0) break;
            for (View.OnLongClickListener l : long_click) {
                if (l == null || !l.equals(listener)) continue;
                contains = true;
                break search;
            }
        }
        return contains;
    }

    /**
     * 移除 LongClick 监听
     */
    @Override
    public void removeOnLongClickListener(View view) {
        if(view == null) return;
        mLongClickMap.remove(view.hashCode());
    }

    @Override
    public void removeOnLongClickListener(View.OnLongClickListener listener) {
        if(listener == null) return;
        for(Iterator<Integer> it = mLongClickMap.keySet().iterator(); it.hasNext();) {
            Integer viewId = it.next();
            List<View.OnLongClickListener> clickList = mLongClickMap.get(viewId);
            if (clickList != null && clickList.size() > 0) {
                for(Iterator<View.OnLongClickListener> li = clickList.iterator();li.hasNext();) {
                    View.OnLongClickListener l = li.next();
                    if (l == null || !l.equals(listener)) continue;
                    li.remove();
                }
            }
            // Same clean-up as the click version: empty lists are removed, including registrations
            // that never got a listener.
            if (clickList == null || clickList.size() == 0) it.remove();
        }
    }

    @Override
    public void removeOnLongClickListener(View view, View.OnLongClickListener listener) {
        if(listener == null || !containsLongClick(view)) return;
        int viewId = view.hashCode();
        List<View.OnLongClickListener> long_click = mLongClickMap.get(viewId);
        if (long_click != null && long_click.size() > 0) {
            long_click.remove(listener);
        }
        // An emptied list deletes the entry, so the dispatcher does nothing until the view is
        // registered again.
        if(long_click == null || long_click.size() == 0) {
            mLongClickMap.remove(viewId);
        }
    }
}
