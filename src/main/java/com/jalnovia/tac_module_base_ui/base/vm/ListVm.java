package com.jalnovia.tac_module_base_ui.base.vm;

import android.app.Application;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;

import gov.valbenix.iam.tacsdk.base.vm.BaseViewModel;

import unnamed.LayoutController;
import unnamed.OnRefreshLoadMoreListener;
import unnamed.SingleLiveEvent;

/**
 * events and states for fragments that loads list data.
 */
public abstract class ListVm extends BaseViewModel implements OnRefreshLoadMoreListener{

    public ListVm(@NonNull Application application) {
        super(application);
    }

    /**
     * 数据加载模式
     */
    public int loadMode = 1;

    public int page = 1;
    public boolean hasMore = true;
    public boolean loading2 = false;

    public final ObservableField<String> emptyText = new ObservableField<>("暂无数据");

    public final ObservableField items = new ObservableField<>();

    /**
     * 列表页初次数据加载中
     */
    public final ObservableBoolean loadingVisible = new ObservableBoolean(false);

    /**
     * 摘要：事件处理
     */
    public final SingleLiveEvent<Boolean> refreshEvent = new SingleLiveEvent<Boolean>();

    /**
     * 加载更多 和刷新，可复用
     */
    public final ObservableBoolean loadingMore = new ObservableBoolean(false);
    public final ObservableBoolean refreshing = new ObservableBoolean(false);

    @Override
    public void onRefresh(LayoutController controller) {
        // A refresh always restarts at page 1 in mode 1. It clears the refreshing flag before
        // firing refreshEvent to observers.
        loadMode = 1;
        page = 1;
        refreshing.set(false);
        refreshEvent.setValue(true);
    }

    @Override
    public void onLoadMore(LayoutController controller) {
        // Load more only switches to mode 2 and clears its flag. The page number is left unchanged
        // here.
        loadMode = 2;
        loadingMore.set(false);

    }

 }
