/*
 * Shows the user's chat sessions in a paged list. It reloads page 1 on resume, on pull-to-refresh
 * and on each "newMsg" socket event, and appends pages while scrolling. initData and loadMoreData
 * share pageInfo.page and sessionList, and loadMoreWrapper's load state decides whether scrolling
 * loads more. Tapping a row needs two permissions first. It then marks the session handled on the
 * server and shows a LoadingFragmentDialog while the SDK initialises with the row's access id,
 * opening ChatActivity on success.
 */
package com.m7.esdk.chat;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.m7.esdk.R;
import com.m7.esdk.YkfManager;
import com.m7.esdk.chat.adapter.LoadMoreWrapper;
import com.m7.esdk.chat.adapter.MsgListAdapter;
import com.m7.esdk.chat.listener.EndlessRecyclerOnScrollListener;
import com.m7.esdk.listener.OnMsgListClickListener;
import com.m7.esdk.utils.ToastUtils;
import com.m7.esdk.utils.permission.PermissionXUtil;
import com.m7.esdk.utils.permission.callback.OnRequestCallback;
import com.moor.imkf.http.HttpMethod;
import com.moor.imkf.http.HttpParser;
import com.moor.imkf.listener.HttpResponseListener;
import com.moor.imkf.listener.OnInitListener;
import com.moor.imkf.listener.OnSessionListDeleteListener;
import com.moor.imkf.model.SessionList;
import com.moor.imkf.model.SocketMessage;
import com.moor.imkf.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

public class MsgListFragment extends Fragment {
	private FragmentActivity activity;
	private RecyclerView rvMsg;
	private SwipeRefreshLayout refreshLayout;
	private Toolbar toolbar;
	/**
	 * Shared with the adapter: initData replaces it with a freshly parsed list, loadMoreData
	 * appends to it, and the click, delete and mark-handled callbacks index into or search it.
	 */
	private List<SessionList> sessionList;
	private MsgListAdapter adapter;
	private LoadMoreWrapper loadMoreWrapper;
	private String userId;
	private String systemAccount;
	private ContentLoadingProgressBar loading;
	private TextView tvEmpty;
	private LoadingFragmentDialog loadingDialog;

	/** 分页信息**/
	public PageInfo pageInfo = new PageInfo();
	
	/**
	 * Ids travel as arguments, which onCreateView reads back under the same keys.
	 */
	public static  MsgListFragment newInstance(String userId,String systemAccount){
		MsgListFragment fragment=new MsgListFragment();
      Bundle bundle=new Bundle();
      bundle.putString("userId", userId);
      bundle.putString("systemAccount", systemAccount);
      fragment.setArguments(bundle);
		return fragment;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		// Kept for initView and later callbacks; initView casts it to MsgListActivity, so this
		// fragment must be hosted by that activity.
		activity=getActivity();
		View view = inflater.inflate(R.layout.fragment_msg_list, container, false);
		rvMsg=view.findViewById(R.id.rv_msg);
		refreshLayout=view.findViewById(R.id.srl_refresh);
		toolbar=view.findViewById(R.id.toolbar);
		loading=view.findViewById(R.id.loading);
		tvEmpty=view.findViewById(R.id.tv_empty);
		initView();
		userId=getArguments().getString("userId");
		systemAccount=getArguments().getString("systemAccount");
		loading.show();
		return view ;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Paired with the unregister in onStop; the check avoids a second register, which EventBus
		// rejects with an exception.
		if (!EventBus.getDefault().isRegistered(this))
			EventBus.getDefault().register(this);
		// Page 1 is fetched again every time the fragment resumes, for example on returning from
		// the chat screen.
		initData();
	}

	@Override
	public void onStop() {
		if (EventBus.getDefault().isRegistered(this))
			EventBus.getDefault().unregister(this);
		super.onStop();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(SocketMessage socketMessage) {
		// Only "newMsg" socket messages cause a reload, and it is a full reload from page 1.
		if ("newMsg".equals(socketMessage.getType())) {
			LogUtils.d("MsgListFragment： 收到消息");
			initData();
		}
	}

	private void initView() {
		loadingDialog=new LoadingFragmentDialog();
		((MsgListActivity) activity).setSupportActionBar(toolbar);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				activity.finish();
			}
		});
		sessionList = new ArrayList<>();
		adapter = new MsgListAdapter(activity, sessionList);
		loadMoreWrapper = new LoadMoreWrapper(adapter);

		rvMsg.setLayoutManager(new LinearLayoutManager(activity));
		rvMsg.setAdapter(loadMoreWrapper);
		refreshLayout.setColorSchemeColors(getResources().getColor(R.color.maincolor));
		adapter.setClickListener(new OnMsgListClickListener() {
			@Override
			public void onItemClickListener(int position) {
				// The chat opens only after both permissions are granted; only requestSuccess is
				// handled here.
				PermissionXUtil.checkPermission(activity, new OnRequestCallback() {
					@Override
					public void requestSuccess() {
						dealInit(position);
					}
				},android.Manifest.permission.READ_PHONE_STATE,android.Manifest.permission.WRITE_EXTERNAL_STORAGE);

			}
		});

		adapter.setOnItemDeleteListener(new OnSessionListDeleteListener() {
			@Override
			public void onDeleteListener(int position) {
				// The session id is read now; deleteSession later removes the row by matching this
				// id.
				deleteSession(position,sessionList.get(position).getSession_id());
			}
		});

		refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				initData();
			}
		});
		
		rvMsg.addOnScrollListener(new EndlessRecyclerOnScrollListener() {

			@Override
			public void onLoadMore() {
				// 3: no more data, 1: loading
				if(loadMoreWrapper.getLoadState() == LoadMoreWrapper.LOADING_END){
					return;
				}
				loadMoreWrapper.setLoadState(LoadMoreWrapper.LOADING);
				loadMoreData();
			}
		});
		
	}

	private void initData() {
		// Back to page 1 and out of the end state, so scrolling can load more again after a
		// refresh.
		pageInfo.reset();
		loadMoreWrapper.setLoadState(LoadMoreWrapper.LOADING_COMPLETE);
		 // Sends the combined key systemAccount + "@" + userId, for example "acc@u1", plus both
		 // parts and the page number.
		 HttpMethod.getSessionList( systemAccount+"@"+userId,systemAccount, userId, pageInfo.page,new HttpResponseListener() {
				@Override
				public void onSuccess(String result) {
					if (loading != null) {
						loading.hide();
					}
					if(refreshLayout.isRefreshing()){
						refreshLayout.setRefreshing(false);
					}
					if (HttpParser.getSuccess(result)){
						// After page 1 succeeds the page becomes 2, so the first loadMoreData asks
						// for page 2.
						pageInfo.nextPage();
						// The field is replaced by a new list and handed to the adapter, so later
						// appends and lookups use this list.
						sessionList=HttpParser.getSessionList(result);
						 if(sessionList.size()>0){
							 tvEmpty.setVisibility(View.GONE);
							 refreshLayout.setVisibility(View.VISIBLE);
							 adapter.setmList(sessionList);
							 loadMoreWrapper.notifyDataSetChanged();
						 }else{
							 tvEmpty.setVisibility(View.VISIBLE);
							 refreshLayout.setVisibility(View.GONE);
						 }
						
					}else{
						 tvEmpty.setVisibility(View.VISIBLE);
						 refreshLayout.setVisibility(View.GONE);
					}
					
				}

				@Override
				public void onFailed() {
					if (loading != null) {
						loading.hide();
					}
					if(refreshLayout.isRefreshing()){
						refreshLayout.setRefreshing(false);
					}
				}
			});
	}
	
	
	
	private void loadMoreData(){
		 // Asks for pageInfo.page, which initData or the last full page advanced.
		 HttpMethod.getSessionList( systemAccount+"@"+userId,systemAccount, userId, pageInfo.page,new HttpResponseListener() {
				@Override
				public void onSuccess(String result) {
					if (HttpParser.getSuccess(result)){
						List<SessionList> list=HttpParser.getSessionList(result);
						// 2: load complete, 3: no more data
						if(list.size()==10){
							pageInfo.nextPage();
							loadMoreWrapper.setLoadState(LoadMoreWrapper.LOADING_COMPLETE);
						}else if(list.size()<10){
							loadMoreWrapper.setLoadState(LoadMoreWrapper.LOADING_END);
						}
						// Rows are appended either way, so a short last page is still shown.
						sessionList.addAll(list);
						 adapter.setmList(sessionList);
						 loadMoreWrapper.notifyDataSetChanged();
					}
					
				}

				@Override
				public void onFailed() {
					// Back to the complete state without advancing, so the next scroll retries the
					// same page.
					loadMoreWrapper.setLoadState(LoadMoreWrapper.LOADING_COMPLETE);
				}
			});
	}

	private void dealInit(int position){
		String moorSessionId = sessionList.get(position).getSession_id();
		String settingsId =  sessionList.get(position).getAccessId();
		// An empty session id stops here with a toast, before any request or dialog.
		if (TextUtils.isEmpty(moorSessionId)) {
			ToastUtils.showShort(getActivity(), "accessId 错误");
			return;
		}
		// Marking the session handled runs on its own and does not wait for the SDK init below.
		costomerDealMsg(moorSessionId, position);
		// Shown under its class-name tag so dismissDialog can find it from either init callback.
		loadingDialog.showDialog(activity.getSupportFragmentManager());
		// The SDK is initialised with the row's access id; success opens the chat, and failure
		// shows the returned message.
		YkfManager.getInstance(activity).initSdk(settingsId, new OnInitListener() {
			@Override
			public void onInitSuccess() {
				loadingDialog.dismissDialog(activity.getSupportFragmentManager());
				Intent intent = new Intent(activity, ChatActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			}

			@Override
			public void onInitFailed(String o) {
				loadingDialog.dismissDialog(activity.getSupportFragmentManager());
				ToastUtils.showShort(activity, o);
			}
		});
	}
	/**
	 * The row with the given session id is removed, at its current position, only when the
	 * server reports success.
	 */
	private void deleteSession(int position,String sessionId){
		// The endpoint takes a JSON array of session ids; here it holds one.
		JSONArray jsonArray = new JSONArray();
		jsonArray.put(sessionId);
		HttpMethod.removeSessionFromSessionList(jsonArray, new HttpResponseListener() {
			@Override
			public void onSuccess(String result) {
				if(HttpParser.getSuccess(result)){
					// Only the first matching row is removed and notified at that index; if none
					// matches, the list is left unchanged.
					for (int i = 0; i < sessionList.size(); i++) {
						if (TextUtils.equals(sessionId, sessionList.get(i).getSession_id())) {
							sessionList.remove(i);
							loadMoreWrapper.notifyItemRemoved(i);
							break;
						}
					}
					// Removing the last row switches to the empty view.
					if(sessionList.size()==0){
						tvEmpty.setVisibility(View.VISIBLE);
						refreshLayout.setVisibility(View.GONE);
					}
				}
			}

			@Override
			public void onFailed() {

			}
		});
	}
	
	private void costomerDealMsg(String sessionId, int position) {
		HttpMethod.costomerDealMsg(sessionId, new HttpResponseListener() {

			@Override
			public void onSuccess(String result) {
				if(HttpParser.getSuccess(result)){
					// On success the matching row's unread count is zeroed and redrawn; a failure
					// leaves the count as it was.
					for (int i = 0; i < sessionList.size(); i++) {
						if (TextUtils.equals(sessionId, sessionList.get(i).getSession_id())) {
							sessionList.get(i).setUndealCount(0);
							loadMoreWrapper.notifyItemChanged(i);
							break;
						}
					}
				}
				
			}

			@Override
			public void onFailed() {
			}
		});
	}

	/**
	 * Page counter used by both loaders: 1 after reset, advanced after successful loads.
	 */
	public static class PageInfo {
		// 当前页号
		public int page = 1;

		public void nextPage() {
			page++;
		}

		public void reset() {
			page = 1;
		}
	}
	
}
