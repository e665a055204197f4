/*
 * Shows the user's chat friends in a sticky-header list, with a search box that filters the list.
 * In normal mode a tap opens a conversation. In selection mode, entered through a bus event, a tap
 * instead picks a prematch adversary. onCreate reads the "star" configuration before onCreateView
 * builds the adapter. onViewCreated wires the listeners and starts polling chat status, and each
 * result arrives at onNext. Every refresh goes through updateAdapter, which reloads friends from
 * ChatManager for the current mode.
 */
package com.britero.vivaronaldo.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.otto.Subscribe;
import com.britero.vivaronaldo.R;
import com.britero.vivaronaldo.core.api.ChatManager;
import com.britero.vivaronaldo.core.api.GenericManager;
import com.britero.vivaronaldo.core.api.UserManager;
import com.britero.vivaronaldo.core.api.model.chat.ChatStatus;
import com.britero.vivaronaldo.core.api.model.user.Friend;
import com.britero.vivaronaldo.ui.adapter.ChatAdapter;
import com.britero.vivaronaldo.ui.events.ChatMenuCloseEvent;
import com.britero.vivaronaldo.ui.events.ChatMenuOpenEvent;
import com.britero.vivaronaldo.ui.events.ChatSelectionEvent;
import com.britero.vivaronaldo.ui.events.MenuCloseEvent;
import com.britero.vivaronaldo.ui.events.NewChatMessagesEvent;
import com.britero.vivaronaldo.ui.events.PlaySoundEvent;
import com.britero.vivaronaldo.ui.events.PrematchPicker;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.observables.AndroidObservable;
import rx.schedulers.Schedulers;
import rx.util.functions.Action1;
import rx.util.functions.Func1;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * Implementing Observer lets the fragment subscribe itself to the status poll.
 */
public class ChatFriendsFragment extends BaseFragment implements Observer<ChatStatus>{

    /**
     * Created in onCreateView. Each refresh clears it and fills it again.
     */
    private ChatAdapter chatAdapter;
    /**
     * Holds the poll started in onViewCreated so it can be unsubscribed when the view or fragment
     * is destroyed.
     */
    private Subscription subscription;

    @InjectView(R.id.chat_friends_list)
    StickyListHeadersListView chatList;

    @InjectView(R.id.chat_friend_search)
    EditText chat_friend_search;

    @InjectView(R.id.chat_search_clear)
    ImageView chat_search_clear;

    @Inject
    GenericManager genericManager;

    @Inject
    ChatManager chatManager;

    @Inject
    UserManager userManager;

    Observable observable;

    /**
     * Decides both which list ChatManager returns and what a tap does. onChatSelection sets it and
     * onChatClose clears it.
     */
    private boolean selectionMode = false;

    /**
     * Compared against friend ids in selection mode. While null, no friend is excluded.
     */
    private String star = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to run before onCreateView, which passes star to the adapter.
        star = genericManager.getConfigurationForToken("star");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.layout_chat_friends, container, false);
        ButterKnife.inject(this, rootView);

        // The first list uses the current mode, so a recreated view stays in the same mode.
        chatAdapter = new ChatAdapter(getActivity(), R.layout.layout_chat_list_item, filterFriends(chatManager.getChatFriends(selectionMode)));
        chatAdapter.setStar(star);
        chatList.setAdapter(chatAdapter);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        chat_friend_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                // The adapter's Filter is applied on every change. The clear icon shows only while
                // the box has text.
                chatAdapter.getFilter().filter(cs.toString());
                if(cs.length() == 0)
                    chat_search_clear.setVisibility(View.INVISIBLE);
                else
                    chat_search_clear.setVisibility(View.VISIBLE);
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
            });

        chat_search_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting empty text fires onTextChanged, which resets the filter and hides the
                // icon.
                chat_friend_search.setText("");
            }
        });


        chatList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                final Friend f = chatAdapter.getFriendItem(position);

                if(selectionMode) {

                    // Selection mode: a click sound plays, the menu closes, and the friend is
                    // posted as the prematch adversary.
                    bus.post(new PlaySoundEvent("click"));
                    bus.post(new MenuCloseEvent());
                    bus.post(new PrematchPicker(PreMatchFragment.GuessType.PREMATCH_ADVERSARY, f));

                } else {

                    // If a conversation is already in content_frame, a back press runs first, so
                    // the old conversation is left before the new one opens.
                    Fragment old = getActivity().getSupportFragmentManager().findFragmentById(R.id.content_frame);
                    if(old instanceof ChatConversationFragment) {
                        getActivity().onBackPressed();
                    }

                    Bundle args = new Bundle();
                    // The conversation fragment receives the friend's id under the key "friend".
                    args.putString("friend", f.getId());

                    // Show the conversation
                    ChatConversationFragment fragment = new ChatConversationFragment();
                    fragment.setArguments(args);
                    goToFragment(fragment);

                }
            }
        });

        // Poll the chat status every 4 minutes
        Observable<ChatStatus> ob = Observable.timer(0l, 4l, TimeUnit.MINUTES, Schedulers.newThread()).flatMap(new Func1<Long, Observable<ChatStatus>>() {
            @Override
            public Observable<ChatStatus> call(Long aLong) {
                // The timer fires at once and then every 4 minutes on a new thread, for example at
                // 0, 4 and 8 minutes. Each tick is mapped to a fresh loadChatStatus request.
                return chatManager.loadChatStatus();
            }
        });

        // Binding to the fragment delivers results on the Android main thread, so onNext can
        // update the adapter.
        observable = AndroidObservable.fromFragment(this, ob);

        subscription = observable.subscribe(this);



    }

    @Override
    public void onPause() {
        super.onPause();
        InputMethodManager inputMethodManager =
                (InputMethodManager)getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        // Closes the keyboard when the fragment leaves the foreground.
        inputMethodManager.hideSoftInputFromWindow(chat_friend_search.getWindowToken(), 0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // onViewCreated starts a new poll for each view, so the previous one ends with its view.
        if(subscription != null)
            subscription.unsubscribe();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a fragment whose view, and so its poll, was never created.
        if(subscription != null)
            subscription.unsubscribe();
    }

    @Subscribe
    public void onChatOpen(ChatMenuOpenEvent event) {
        // Refreshes at once from the current data, then again when fresh status arrives. Failures
        // go to errorAction.
        updateAdapter();

        chatManager.loadChatStatus().subscribe(new Action1<ChatStatus>() {
            @Override
            public void call(ChatStatus chatStatus) {
                updateAdapter();
            }
        }, errorAction);
    }

    @Subscribe
    public void onChatClose(ChatMenuCloseEvent event) {
        // The list is rebuilt only when selection mode is actually left.
        if(selectionMode) {
            selectionMode = false;
            chatAdapter.setSelectionMode(selectionMode);
            updateAdapter();
        }

        InputMethodManager inputMethodManager =
                (InputMethodManager)getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        // Closes the keyboard whenever the chat menu closes.
        inputMethodManager.hideSoftInputFromWindow(chat_friend_search.getWindowToken(), 0);
    }

    @Subscribe
    public void onChatSelection(ChatSelectionEvent event) {
        selectionMode = true;
        chatAdapter.setSelectionMode(selectionMode);
        updateAdapter();
    }

    private void updateAdapter() {
        // Clearing first replaces the contents instead of appending duplicates.
        chatAdapter.clear();
        chatAdapter.addAll(filterFriends(chatManager.getChatFriends(selectionMode)));
        chatAdapter.notifyDataSetChanged();
    }

    /**
     * Only in selection mode is a new list built, dropping the friend whose id equals star. For
     * example, with friends a and b and star b, the result is [a]. Otherwise the given list is
     * returned unchanged.
     */
    private List<Friend> filterFriends(List<Friend> friends) {

        if(selectionMode) {
            List<Friend> out = new ArrayList<Friend>();
            for(Friend f : friends) {
                if(star == null || !f.getId().equals(star)) {
                    out.add(f);
                }
            }

            return out;
        }

        return friends;
    }

    /*
    *
    *   CALLBACKS
    *
    *
    * */

    @Override
    public void onCompleted() {
        // Does Not Occur
    }

    @Override
    public void onError(Throwable e) {
        // Poll failures go through the same errorAction as the other requests.
        errorAction.call(e);
    }

    @Override
    public void onNext(ChatStatus chatStatus) {

        // Unread messages are announced on the bus, and the list is refreshed on every status
        // whether or not anything is unread.
        if(chatStatus.hasUnread())
            bus.post(new NewChatMessagesEvent());

        updateAdapter();

    }
}
