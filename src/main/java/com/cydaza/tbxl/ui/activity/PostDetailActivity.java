/*
 * Shows one thread: a header row with the author, a web-rendered body and share/collect/attention
 * counters, followed by a paged list of replies in a RecyclerView. Every network action is posted
 * as a request object on the EventBus singleton, and answers come back through onResult, which
 * branches on the request type and updates the list, the header or an open dialog. onResume loads
 * page 1 until a thread response has arrived, pull-to-refresh reloads page 1, and scrolling to the
 * end asks for the next page. The loadingMore flag decides whether a result replaces or extends
 * postList. Praise, collect and attention toggles change the model and views before their request
 * is answered.
 */
package com.cydaza.tbxl.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.qoo.common.view.CircleImageView;
import com.bumptech.glide.Glide;
import com.umeng.fb.example.proguard.AttentionRequest;
import com.umeng.fb.example.proguard.CollectRequest;
import com.umeng.fb.example.proguard.OnPostLongClickListener;
import com.umeng.fb.example.proguard.PostActionListener;
import com.umeng.fb.example.proguard.PostAdapter;
import com.umeng.fb.example.proguard.PostCreateRequest;
import com.umeng.fb.example.proguard.PraiseRequest;
import com.umeng.fb.example.proguard.ReportRequest;
import com.umeng.fb.example.proguard.SoftInputUtil;
import com.umeng.fb.example.proguard.ThreadDetailRequest;
import com.umeng.fb.example.proguard.ToolbarActivity;
import com.umeng.fb.example.proguard.LoadingDialog;
import com.umeng.fb.example.proguard.PreferenceUtil;
import com.umeng.fb.example.proguard.ToastUtil;
import com.umeng.fb.example.proguard.BaseRequest;
import com.umeng.fb.example.proguard.ResultCode;
import com.umeng.fb.example.proguard.EventBus;
import com.cydaza.tbxl.R;
import com.cydaza.tbxl.model.PostDetailBean;
import com.cydaza.tbxl.model.PostInfo;
import com.cydaza.tbxl.model.User;
import com.cydaza.tbxl.ui.JJavaScriptInterface;
import com.cydaza.tbxl.ui.widget.DividerItemDecoration;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class PostDetailActivity extends ToolbarActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
	/**
	 * Set in onCreate and cleared in onDestroy only while it still points at this object, so
	 * destroying an older instance never clears a newer one.
	 */
	public static PostDetailActivity instance;
	SwipeRefreshLayout swipeRefresh;
    RecyclerView recyclerView;
    List<PostInfo> postList;
    PostAdapter adapter;
    
    private LinearLayout commentLayout;
    private View headerView;
    /**
     * Adapter position of the last visible row, which counts the header row; onScrolled refreshes
     * it and the idle check compares it with getItemCount.
     */
    int lastVisibleItem;
    /**
     * True from a next-page request until its result or the end-of-pages timeout. While set,
     * onResult appends to postList instead of replacing it, and further scroll-triggered loads are
     * blocked.
     */
    boolean loadingMore = false;
    PopupWindow commentPopup;
  	private ImageButton moreButton;
  	LinearLayout shareLayout;
  	LinearLayout collectLayout;
  	LinearLayout attentionLayout;
  	
  	ImageView shareIcon;
  	TextView shareCount;
  	ImageView collectIcon;
  	TextView collectCount;
  	ImageView attentionIcon;
  	TextView attentionCount;
  	String threadId;
  	private User user = null;
  	
  	/**
  	 * Stays empty when no user is stored in preferences; the collect and attention handlers
  	 * re-read it from userJson before posting.
  	 */
  	String token = "";
  	/**
  	 * Holds the post targeted most recently: the praise and long-press handlers overwrite it, and
  	 * the item and comment clicks reset it to the intent extra. tv_reply reads it.
  	 */
  	String postId = "";
  	String postUserName;
    EditText commentInput;
    AlertDialog reportDialog;  
    AlertDialog moreDialog;
    PopupWindow actionPopup;
    
	private String userJson;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_post_detail);
		instance = this; 
		EventBus.getInstance().register(this);
		
		initViews();
		initData();
		initListeners();
	}
	
    @Override
	protected void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().unregister(this);
        if (instance == this) instance = null;
	}
    
    private void initViews() {
    	showBackButton();
    	moreButton = (ImageButton)findViewById(R.id.btn_menu);
    	recyclerView = (RecyclerView)findViewById(R.id.rv_post_detail);
    	swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.srl_post_detail);
    	recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    	recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
    	commentLayout = (LinearLayout)findViewById(R.id.layout_comment);
    	// Inflated without a parent; bindHeaderActions later hands it to the adapter as the first
    	// row.
    	headerView = View.inflate(this, R.layout.layout_header_post_detail, null); 
    	
    }
    
	@Override
	public void onRefresh() {
        swipeRefresh.setRefreshing(true);
		String currentThreadId = getIntent().getStringExtra("thread_id");
		String currentUserJson = PreferenceUtil.getString(this, "strUser", "");
		String currentToken = !currentUserJson.isEmpty() ? User.parse(currentUserJson).getToken() : "";
		
        ThreadDetailRequest request = new ThreadDetailRequest(currentToken, currentThreadId, "1"); 
        EventBus.getInstance().post(request);
        
        if (!webLoaded){
        	LoadingDialog.show(this);
        }
	}
    
	@Override
	protected void onResume() {
		super.onResume();
		// detail stays null until a thread request succeeds, so every resume retries until data
		// arrives; after that, resuming does not reload.
		if(detail == null)
			onRefresh();

	}
    
	/**
	 * Set after the first onPageFinished. It stops later thread results from reloading the web
	 * body and stops onRefresh from showing the loading dialog.
	 */
	boolean webLoaded = false;
	private PostDetailBean detail;
	
    /**
     * Reads the ids and token, then builds the adapter and its listeners. bindHeaderActions runs
     * before setAdapter so the header is attached before the first layout.
     */
    private void initData() {
    	postId = getIntent().getStringExtra("post_id");
    	threadId = getIntent().getStringExtra("thread_id");
		userJson = PreferenceUtil.getString(this, "strUser", "");
		if(!userJson.isEmpty()) {
			user = User.parse(userJson);
			token = user.getToken();
		}
  
        postList = new ArrayList<PostInfo>();
    	
        setLeftImageButton(R.drawable.ic_more_white_24dp, new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showActionPopup();
			}
		});
        
        setTitle("帖子详情");
        adapter = new PostAdapter(this, postList);
        adapter.setOnPostActionListener(new PostActionListener() {
			
			@Override
			public void onClick(View view, int position) {
				// position indexes postList directly; the header is added on top only when
				// notifying the adapter.
				String thread_id = postList.get(position).thread_id; 
				postId = postList.get(position).id;
				PraiseRequest request = new PraiseRequest(thread_id,postId,token);
                EventBus.getInstance().post(request);
				// Toggles locally: praiseAction "0" means not yet praised. For example, "0" with
				// count "5" becomes "1" with "6", and pressing again returns to "0" and "5".
				// onResult has no PraiseRequest branch.
				if(postList.get(position).praiseAction.equals("0")) {
					adapter.posts.get(position).praiseAction = "1";
					adapter.posts.get(position).praise_count = ""+(Integer.valueOf(adapter.posts.get(position).praise_count) + 1);
				} else {
					adapter.posts.get(position).praiseAction = "0";
					adapter.posts.get(position).praise_count = ""+(Integer.valueOf(adapter.posts.get(position).praise_count) - 1);
				}
				// position + 1 because the header occupies the first row
				adapter.notifyItemChanged(position + 1);
				
			}

			@Override
			public void onItemClick(View view, int position) {
				// Resets postId to the extra while the clicked post's own id is passed to the next
				// screen.
				postId = getIntent().getStringExtra("post_id");
                Intent intent = new Intent(PostDetailActivity.this, CommentReplyActivity.class);
                intent.putExtra("thread_id", threadId);
                intent.putExtra("post_id", postList.get(position).id);
                intent.putExtra("postUserName", postList.get(position).userInfo.getUsername());
                startActivity(intent);
			}

			@Override
			public void onClickComment(View view, int position) {
				postId = getIntent().getStringExtra("post_id");
				Intent intent = new Intent(PostDetailActivity.this, CommentReplyActivity.class);
				intent.putExtra("thread_id", threadId);
				intent.putExtra("post_id",postList.get(position).id);
				intent.putExtra("postUserName", postList.get(position).userInfo.getUsername());
				startActivity(intent);
			}

			@Override
			public void onClickPersonPage(View view, int position) {
				Intent intent = new Intent(PostDetailActivity.this, PersonPageActivity.class);
				intent.putExtra("user_id", postList.get(position).user_id);
				startActivity(intent);
			}
		});
        adapter.setOnPostLongClickListener(new OnPostLongClickListener() {
			
			@Override
			public void onLongClick(View view, int position) {
				// Stores the pressed post's id and author name for the tv_reply option of the
				// dialog opened here.
				showMoreDialog();
				postId = postList.get(position).id;
				postUserName = postList.get(position).userInfo.getUsername();
			}
		});
        bindHeaderActions();
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // load the next page once the list comes to rest on its last item
                if (newState == RecyclerView.SCROLL_STATE_IDLE 
                		&& lastVisibleItem + 1 == adapter.getItemCount() && !loadingMore
                		&& adapter.posts.size() >= 10) {
                    // postList.size() + 1 is the row after the header and all posts, where the
                    // footer sits.
                    adapter.showFooter = true;
                    adapter.notifyItemChanged(postList.size() + 1);
                    loadMore();
                }
                
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = ((LinearLayoutManager)recyclerView.getLayoutManager()).findLastVisibleItemPosition();
            }
        });  
    }
    
    /**
     * Uses the _meta paging from the last response, so detail must already be set; posts exist
     * only after one. For example, currentPage 2 of pageCount 3 requests page "3". On the last
     * page the footer shows for 2 seconds, then loadingMore is cleared so a later scroll can try
     * again.
     */
    final void loadMore() {
    	adapter.showFooter = true;
    	loadingMore = true;
    	adapter.notifyDataSetChanged();
    	if (detail._meta.currentPage < detail._meta.pageCount){
        	ThreadDetailRequest request = new ThreadDetailRequest(token,threadId,"" + (detail._meta.currentPage + 1));
            EventBus.getInstance().post(request);
    	} else {
        	swipeRefresh.postDelayed(new Runnable() {
    			@Override
    			public void run() {
    				loadingMore = false;
    		    	adapter.showFooter = false;
    		    	adapter.notifyDataSetChanged();
    			}
    		}, 2000);
    	}
    }
    
    private void initListeners() {
    	swipeRefresh.setOnRefreshListener(this);
    	commentLayout.setOnClickListener(this);
    }
    
    private void applyThreadTitle() {
    	
    	// The toolbar title is replaced by the thread title once a response arrives.
    	setTitle(detail.thread.title);
    }

    /**
     * Runs after each successful thread response. It looks the header views up again and keeps the
     * counter views in fields so onClick and onResult can change them later.
     */
    private void bindHeader() {
    	CircleImageView avatarView = (CircleImageView)headerView.findViewById(R.id.iv_avatar);
    	TextView nameView = (TextView)headerView.findViewById(R.id.tv_name);
    	TextView timeView = (TextView)headerView.findViewById(R.id.tv_time);
    	TextView forumView = (TextView)headerView.findViewById(R.id.tv_forum_name);
    	TextView titleView = (TextView)headerView.findViewById(R.id.tv_detail_title);
    	ImageView typeIcon = (ImageView)headerView.findViewById(R.id.iv_thread_status);
  
    	shareIcon = (ImageView)headerView.findViewById(R.id.iv_header_share);
    	shareCount = (TextView)headerView.findViewById(R.id.tv_header_share_count);
    	collectIcon = (ImageView)headerView.findViewById(R.id.iv_header_love);
    	this.collectCount = (TextView)headerView.findViewById(R.id.tv_header_love_count);
    	attentionIcon = (ImageView)headerView.findViewById(R.id.iv_header_attention);
    	attentionCount = (TextView)headerView.findViewById(R.id.tv_header_attention_count);
    	
    	avatarView.setOnClickListener(this);   	  
    	webView = (WebView)headerView.findViewById(R.id.webView1);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // the page reports its content height back through this interface
        webView.addJavascriptInterface(new JJavaScriptInterface(), "HTMLOUT");

        webView.setWebViewClient(new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            System.out.println("网页加载结束");
            // Once the page has finished loading, passes the html element's scrollHeight to the
            // HTMLOUT object's getContentHeight method.
            view.loadUrl("javascript:window.HTMLOUT.getContentHeight(document.getElementsByTagName('html')[0].scrollHeight);");  
            webLoaded = true;
        	// The loading dialog closes 200 ms after the page finishes.
        	swipeRefresh.postDelayed(new Runnable() {
    			@Override
    			public void run() {
    				LoadingDialog.dismiss();

    			}
    		}, 200);
        }


        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            System.out.println("跳转url:" + url);
            view.loadUrl(url);
           return true;
        }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                System.out.println("加载进度:" + newProgress);
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                System.out.println("网页标题:" + title);
                super.onReceivedTitle(view, title);
            }
        });
        String path = null;
		try {
			// The stored token is URL-encoded into the query; UTF-8 is always supported by Java,
			// so the catch is not reached in practice.
			path = "https://api.threads.example/index.php/v1/infos/"+detail.thread.id+"?access-token="+URLEncoder.encode(token,"UTF-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		// Only loads while the body has not finished yet, so refreshes and next pages reuse the
		// loaded page.
		if (!webLoaded)
           	webView.loadUrl(path);
        
    	Glide.with(this).load(detail.thread.avatar).placeholder(R.drawable.ic_default).dontAnimate().into(avatarView);
    	nameView.setText(detail.thread.username);
    	timeView.setText(detail.thread.updated_at);
    	forumView.setText("来自" + detail.thread.forum_name);
    	// thread_type "1" and "2" have their own icons; any other value gets the third.
    	if (detail.thread.thread_type.equals("1")) {
    		typeIcon.setImageResource(R.drawable.ic_post_type_1);
    	} else if (detail.thread.thread_type.equals("2")) {
    		typeIcon.setImageResource(R.drawable.ic_post_type_2);
    	} else {
    		typeIcon.setImageResource(R.drawable.ic_post_type_3);
    	}
    	titleView.setText(detail.thread.title);
    	Log.e("PostDetailActivity", "thread_id==" + detail.thread.id);
    	if(detail.thread.shareAction.equals("0")) {
    		shareIcon.setImageResource(R.drawable.ic_share);
    	} else {
    		shareIcon.setImageResource(R.drawable.ic_header_share_clicked);
    	}
 
    	if(detail.thread.collectAction.equals("0")) {
    		collectIcon.setImageResource(R.drawable.ic_collect);
    	} else {
    		collectIcon.setImageResource(R.drawable.ic_collect_clicked);
    	}
    	
    	// "0" shows the not-followed icon; every other value shows the followed one.
    	if(detail.thread.attentionAction.equals("0")) {
    		attentionIcon.setImageResource(R.drawable.ic_post_attention);
    	} else if(detail.thread.attentionAction.equals("1")) {
    		attentionIcon.setImageResource(R.drawable.ic_post_attention_clicked);
    	} else {
    		attentionIcon.setImageResource(R.drawable.ic_post_attention_clicked);
    	}
    	
    	// Counts are model strings shown as received; the click handlers parse them as integers.
    	shareCount.setText(detail.thread.shares_count);
    	this.collectCount.setText(detail.thread.collect_count);
    	attentionCount.setText(detail.thread.attention_count);
    }
    
    private WebView webView;
    
    /**
     * Called from initData and again after every thread result; each call sets the same header
     * view and listeners.
     */
    private void bindHeaderActions() {
    	shareLayout = (LinearLayout)headerView.findViewById(R.id.layout_header_share);
    	collectLayout = (LinearLayout)headerView.findViewById(R.id.layout_header_collect);
    	attentionLayout = (LinearLayout)headerView.findViewById(R.id.layout_header_attention);
    	
    	shareLayout.setOnClickListener(this);
    	collectLayout.setOnClickListener(this);
    	attentionLayout.setOnClickListener(this);
    	// After this call the adapter positions are shifted by one, which is why the item
    	// notifications add 1.
    	adapter.setHeaderView(headerView);
    }
    
    final void showMoreDialog() {
    	// A new dialog is built on every long press; the field keeps the latest one for the
    	// cancel, report and reply options. The dialog is shown first and the layout is put into
    	// its window afterwards, docked full-width at the bottom.
    	moreDialog = new AlertDialog.Builder(this, R.style.CustomDialog).create();
    	moreDialog.show();
    	View contentView = View.inflate(this, R.layout.layout_post_detail_popup, null);
    	TextView cancelView = (TextView)contentView.findViewById(R.id.tv_cancel);
    	TextView reportView = (TextView)contentView.findViewById(R.id.tv_report);
    	TextView replyView = (TextView)contentView.findViewById(R.id.tv_reply);
    	TextView deleteView = (TextView)contentView.findViewById(R.id.tv_delete);
    	// All four options go to this activity's onClick switch.
    	deleteView.setOnClickListener(this);
    	cancelView.setOnClickListener(this);
    	reportView.setOnClickListener(this);
    	replyView.setOnClickListener(this);
    	
    	Window window = moreDialog.getWindow();
        window.setContentView(contentView);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.DialogAnim);
        moreDialog.setCanceledOnTouchOutside(true);
        
    }
    
    final void showReportDialog() {

    	// Each reason view posts a ReportRequest for the whole thread, with a code from "1" to
    	// "5"; onResult closes the dialog on success and on failure.
    	reportDialog = new AlertDialog.Builder(this, R.style.CustomDialog).create();
    	reportDialog.show();
    	Window window = reportDialog.getWindow();
     	View contentView = View.inflate(this, R.layout.layout_comment_report_popup,null);
    	TextView porn = (TextView)contentView.findViewById(R.id.tv_porn);
    	TextView violence = (TextView)contentView.findViewById(R.id.tv_violence);
    	TextView fake = (TextView)contentView.findViewById(R.id.tv_fake);
    	TextView harassment = (TextView)contentView.findViewById(R.id.tv_harassment);
    	TextView advertisement = (TextView)contentView.findViewById(R.id.tv_advertisement);
    	TextView report_cancel = (TextView)contentView.findViewById(R.id.tv_report_cancel);
    	
    	porn.setOnClickListener(this);
    	violence.setOnClickListener(this);
    	fake.setOnClickListener(this);
    	harassment.setOnClickListener(this);
    	advertisement.setOnClickListener(this);
    	report_cancel.setOnClickListener(this);
    	
        window.setContentView(contentView);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.DialogAnim);
        reportDialog.setCanceledOnTouchOutside(true);
    }
    
    /**
     * Builds a new focusable popup each time so the EditText can take the keyboard, with the
     * window resizing around it.
     */
    private void showCommentPopup() {

    	View contentView = View.inflate(this, R.layout.dict, null);
    	TextView cancelView = (TextView)contentView.findViewById(R.id.tv_comment_cancel);
    	TextView sendView = (TextView)contentView.findViewById(R.id.tv_send);
    	commentInput = (EditText)contentView.findViewById(R.id.et_comment);
    	
    	cancelView.setOnClickListener(this);
    	sendView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
		        // Empty input only shows a toast; otherwise the token is re-read and a
		        // PostCreateRequest is posted. The popup stays open until a successful result, so
		        // the text survives a failure.
		        if (commentInput.getText().toString().isEmpty()) {
		        	ToastUtil.show(PostDetailActivity.this, "请写的内容");
		        	return ;
		        }
				String currentUserJson = PreferenceUtil.getString(PostDetailActivity.this, "strUser", "");
				String currentToken = !currentUserJson.isEmpty() ? User.parse(currentUserJson).getToken() : "";
    	
				PostCreateRequest request = new PostCreateRequest(currentToken,threadId, commentInput.getText().toString());
                EventBus.getInstance().post(request);
			}
		});
    	commentPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        commentPopup.setFocusable(true);
        commentPopup.setBackgroundDrawable(new BitmapDrawable());
        commentPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        View decorLayout = getWindow().getDecorView();
        if (decorLayout != null){
            commentPopup.showAtLocation(decorLayout, Gravity.BOTTOM, 0, 0);       	
        }
    }
    
    /**
     * Drops down under the toolbar button; its report entry opens the report dialog and closes
     * this popup.
     */
    final void showActionPopup() {

    	View contentView = View.inflate(this, R.layout.layout_post_detail_action_menu, null); 
    	TextView reportView = (TextView)contentView.findViewById(R.id.tv_action_report);
    	reportView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showReportDialog();
				actionPopup.dismiss();
			}
		});
    	actionPopup = new PopupWindow(contentView,ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT, true);
    	actionPopup.setBackgroundDrawable(new BitmapDrawable());
    	actionPopup.setContentView(contentView);
    	actionPopup.showAsDropDown(moreButton);
    }

	/**
	 * May be called from any thread; the work is posted to the UI thread. The height is scaled by
	 * screen density and 50 px is added: 600 at density 2.0 gives 1250 px. notifyDataSetChanged
	 * makes the list measure the header again.
	 */
	public void updateWebViewHeight(final int height) {
        if (webView != null) {
        	runOnUiThread(new Runnable() {
        		public void run(){
        			ViewGroup.LayoutParams layoutParams = webView.getLayoutParams();
        			layoutParams.height = (int) (height * getResources().getDisplayMetrics().density) + 50;
        			webView.setLayoutParams(layoutParams);
        			adapter.notifyDataSetChanged();
        		}
        	});
        }
    }

	@Override
	public void onResult(BaseRequest request) {
		if (request instanceof ThreadDetailRequest) {
			// The spinner stops on both success and failure.
			swipeRefresh.setRefreshing(false);
			if (request.getResultCode() == ResultCode.OK) {
				detail = ((ThreadDetailRequest)request).getPostDetail();
				if (loadingMore){
					postList.addAll(detail.post);
				} else {
					postList = detail.post;
				}
				loadingMore = false;
				adapter.showFooter = false;
				adapter.posts = postList;
    	    	// The header, title and header listeners are set again on every page, not only on
    	    	// page 1.
    	    	bindHeader();
    	    	applyThreadTitle();
    	        bindHeaderActions();
    	        adapter.notifyDataSetChanged();
    	        swipeRefresh.setVisibility(View.VISIBLE);
		    } else {
		    	// On failure the whole list is hidden and the loading dialog closed.
		    	swipeRefresh.setVisibility(View.GONE);
		    	LoadingDialog.dismiss();
		    	loadingMore = false;
		    	ToastUtil.show(this, request.getErrorMessage());
		    }
		} else if (request instanceof AttentionRequest) {
		    if (request.getResultCode() == ResultCode.OK) {
		    	// onClick has already toggled attentionAction, so the icon and toast follow that
		    	// new value. On failure the icon goes back to not-followed.
		    	if(detail.thread.attentionAction.equals("1")) {
		    		attentionIcon.setImageResource(R.drawable.ic_post_attention_clicked);
		    		ToastUtil.show(this, "关注成功");
		    	} else {
		    		attentionIcon.setImageResource(R.drawable.ic_post_attention);
		    		ToastUtil.show(this, "已取消关注");
		    	}
		    } else {
		    	attentionIcon.setImageResource(R.drawable.ic_post_attention);	
		    	ToastUtil.show(this, request.getErrorMessage());		    }
		} else if (request instanceof CollectRequest) {
			// onClick has already changed the collect state and count; only a failure is reported.
			if (request.getResultCode() != ResultCode.OK) {
		    	ToastUtil.show(this, request.getErrorMessage());
		    }
			
		} else if (request instanceof PostCreateRequest) {
			// After a successful comment, page 1 is reloaded so the new post appears, and the
			// popup closes.
			if (request.getResultCode() == ResultCode.OK) {
				ToastUtil.show(this, "评论成功");
				this.onRefresh();
				commentPopup.dismiss();
		    } else {
		    	ToastUtil.show(this, request.getErrorMessage());
		    }
		} else if (request instanceof ReportRequest) {
			if (request.getResultCode() == ResultCode.OK) {
				ToastUtil.show(this, "举报成功");
				reportDialog.dismiss();
		    } else {
		    	ToastUtil.show(this, request.getErrorMessage());
		    	ToastUtil.show(this, "举报失败");
		    	reportDialog.dismiss();
		    }
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_header_collect:
			if(!userJson.isEmpty()) {
				user = User.parse(userJson);
				token = user.getToken();
			}
			if (detail != null) {
		    	// Toggles before posting: for example, collectAction "0" with count "3" becomes
		    	// "1" with "4", and pressing again restores both.
		    	if(detail.thread.collectAction.equals("0")) {
		    		detail.thread.collectAction = "1";
		    		collectIcon.setImageResource(R.drawable.ic_collect_clicked);
		    		detail.thread.collect_count = ""+(Integer.valueOf(detail.thread.collect_count) + 1);
		    	    this.collectCount.setText(detail.thread.collect_count);
		    	} else {
		    		detail.thread.collectAction = "0";
		    		collectIcon.setImageResource(R.drawable.ic_collect);
		    		detail.thread.collect_count = ""+(Integer.valueOf(detail.thread.collect_count) - 1);
		    		this.collectCount.setText(detail.thread.collect_count);
		    	}

				CollectRequest request = new CollectRequest(token,detail.thread.id);
		        EventBus.getInstance().post(request);
			}
			break;
		case R.id.layout_header_share:
			// Changes only the icon and the shown count; detail keeps its old shares_count and no
			// request is posted.
			if (detail == null) break;
			shareIcon.setImageResource(R.drawable.ic_header_share_clicked);
			shareCount.setText(""+(Integer.valueOf(detail.thread.shares_count) + 1));
			
			break;
		case R.id.layout_header_attention:
			{
			if(!userJson.isEmpty()) {
				user = User.parse(userJson);
				token = user.getToken();
			}
		   if (detail == null) break;
		   // Same toggle as collect, but the request uses threadId from the intent rather than
		   // detail.thread.id.
		   if (detail.thread.attentionAction.equals("0")) {
		    		detail.thread.attentionAction = "1";
		    		attentionIcon.setImageResource(R.drawable.ic_post_attention_clicked);
		    		detail.thread.attention_count = ""+(Integer.valueOf(detail.thread.attention_count) + 1);
		    		attentionCount.setText(detail.thread.attention_count);
		    	} else {
		    		detail.thread.attentionAction = "0";
		    		attentionIcon.setImageResource(R.drawable.ic_post_attention);
		    		detail.thread.attention_count = ""+(Integer.valueOf(detail.thread.attention_count) - 1);
		    		attentionCount.setText(detail.thread.attention_count);
		    	}
		    Log.e("PostDetailActivity", "thread_id=="+threadId);
			AttentionRequest request = new AttentionRequest(token,threadId);
	        EventBus.getInstance().post(request);
			}
			break;
		case R.id.iv_avatar:
			{
			Intent intent = new Intent(PostDetailActivity.this, PersonPageActivity.class);
    	    intent.putExtra("user_id", detail.thread.user_id);
    	    startActivity(intent);
			}
			break;
		case R.id.layout_comment:
			// The popup is created first, then the keyboard is forced open for its input.
			showCommentPopup();
			SoftInputUtil.show(this);
			break;
		case R.id.tv_comment_cancel:
			commentPopup.dismiss();
			break;
	    // Report codes "1" to "5" follow the order of the reason views in the report dialog.
	    case R.id.tv_porn:{
	    		ReportRequest request = new ReportRequest(token,threadId,"1");
	            EventBus.getInstance().post(request);
	    }
			break;
	    case R.id.tv_violence:
	    	{
	    		ReportRequest request = new ReportRequest(token,threadId,"2");
	            EventBus.getInstance().post(request);
	    	}
			break;
	    case R.id.tv_fake:
	    	{
	    		ReportRequest request = new ReportRequest(token,threadId,"3");
	            EventBus.getInstance().post(request);
	    	}
			break;
	    case R.id.tv_harassment:
	    	{
	    		ReportRequest request = new ReportRequest(token,threadId,"4");
	            EventBus.getInstance().post(request);
	    	}
			break;
	    case R.id.tv_advertisement:
	    	{
	    		ReportRequest request = new ReportRequest(token,threadId,"5");
	            EventBus.getInstance().post(request);
	    	}
			break;
	    case R.id.tv_cancel:
	    	moreDialog.dismiss();
	    	break;
	    case R.id.tv_report_cancel:
	    	reportDialog.dismiss();
	    	break;
	    case R.id.tv_report:
	    	// Closes the long-press dialog before opening the report dialog; the report goes to
	    	// the thread, not to the pressed post.
	    	moreDialog.dismiss();
			showReportDialog();
			break;
	    case R.id.tv_reply:{
			// Opens the reply screen with the post id and author saved by the last long press.
			moreDialog.dismiss();
	    	Intent i = new Intent(PostDetailActivity.this, CommentReplyActivity.class);
	    	i.putExtra("thread_id", threadId);
	    	i.putExtra("post_id", postId);
	    	i.putExtra("postUserName", postUserName);
	    	startActivity(i);
	    	}
	    	break;
		default:
			break;
		}
		
	}

}
