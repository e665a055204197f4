/*
 * Shows one conversation with a friend whose id arrives in the fragment arguments under "friend".
 * onCreate resolves the friend and the user's own profile. onCreateView fills the list with the
 * messages chatManager already holds and subscribes this fragment as the Observer of a poll that
 * reloads messages every 20 seconds. onNext replaces the list contents with each result. Sending
 * posts the text and appends a local copy at once. The keyboard is hidden on pause, when the
 * profile opens and on ChatMenuOpenEvent from the bus.
 */
package com.britero.vivaronaldo.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.otto.Subscribe;
import com.britero.vivaronaldo.R;
import com.britero.vivaronaldo.core.api.ChatManager;
import com.britero.vivaronaldo.core.api.UserManager;
import com.britero.vivaronaldo.core.api.model.JsonResponse;
import com.britero.vivaronaldo.core.api.model.chat.ChatMessage;
import com.britero.vivaronaldo.core.api.model.user.Friend;
import com.britero.vivaronaldo.core.api.model.user.Profile;
import com.britero.vivaronaldo.ui.adapter.ChatMessagesAdapter;
import com.britero.vivaronaldo.ui.events.ChatMenuOpenEvent;
import com.britero.vivaronaldo.ui.events.PlaySoundEvent;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.observables.AndroidObservable;
import rx.schedulers.Schedulers;
import rx.util.functions.Action0;
import rx.util.functions.Action1;
import rx.util.functions.Func1;

public class ChatConversationFragment extends BaseFragment implements Observer<ArrayList<ChatMessage>> {

    @Inject
    ChatManager chatManager;

    @Inject
    UserManager userManager;

    @InjectView(R.id.chat_user_messages)
    ListView chatMessagesList;

    @InjectView(R.id.chat_user_message)
    EditText chatMessage;

    @InjectView(R.id.action_bar_chat_profile)
    ImageView profileBtn;

    @InjectView(R.id.chat_send)
    TextView chatSend;

    private ChatMessagesAdapter adapter;

    private String friendId;

    Observable observable;
    private Subscription subscription;

    private Friend friend;
    private Profile me;

    public ChatConversationFragment() {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // friendId may be null, and friend then stays null, so the list starts empty and the title
        // is an empty string.
        friendId = this.getArguments().getString("friend");
        if(friendId != null) {
            // This relies on injection having already filled userManager, because it is read
            // before any view exists.
            friend = userManager.getUserFriendWithId(friendId);
        }
        me = userManager.getProfile();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_chat_conversation, container, false);
        ButterKnife.inject(this, view);
        ArrayList<ChatMessage> messages = new ArrayList<>();
        // Cached messages are used only when the friend was found; otherwise the adapter starts
        // with an empty list.
        if(friend != null) {
            messages  = chatManager.getFriendMessages(friendId);
        }
        // friend, which may be null, and me are handed to the adapter before it is attached to the
        // list.
        adapter = new ChatMessagesAdapter(getActivity(), 0, messages);
        adapter.setFriend(friend);
        adapter.setMe(me);
        chatMessagesList.setAdapter(adapter);

        // Reload the conversation immediately and then every 20 seconds
        Observable<ArrayList<ChatMessage>> observableTimed = Observable.timer(0, 20, TimeUnit.SECONDS, Schedulers.newThread())
                .flatMap(new Func1<Long, Observable<ArrayList<ChatMessage>>>() {
                    @Override
                    public Observable<ArrayList<ChatMessage>> call(Long aLong) {
                        // The timer fires at 0 seconds and then every 20, and each tick starts a
                        // fresh load with "now" and 25. flatMap merges the results, so a slow load
                        // can still be emitting when the next one begins.
                        return chatManager.loadFriendMessages(friendId, "now", 25);
                    }
                });

        // fromFragment delivers results on the main thread and only while the fragment is
        // attached, which onNext depends on because it changes the adapter.
        observable = AndroidObservable.fromFragment(this, observableTimed);
        // The same fragment instance can create its view more than once, so an earlier poll is
        // stopped before another starts.
        if(subscription != null)
            subscription.unsubscribe();
        subscription = observable.subscribe(this);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initDefaultActionBar(view, friend != null ? friend.getName() : "");
        super.initMenuBar(view, "chat");

        chatSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty treats null and zero length alike, but text made only of
                // whitespace, such as "   " with length 3, is still sent.
                if(!TextUtils.isEmpty(chatMessage.getText())) {
                    // Disabled to block repeat posts while a send is in flight. It is turned back
                    // on in doOnCompleted or doOnError.
                    chatSend.setClickable(false);
                    bus.post(new PlaySoundEvent("chat_mensagens_send"));
                    String txt = chatMessage.getText().toString();
                    // The text is captured before the field is cleared, so the post and the local
                    // copy both use the typed message.
                    chatMessage.setText("");
                    // doOnCompleted and doOnError turn the button back on however the post ends,
                    // and errors also reach the shared errorAction.
                    chatManager.postFriendMessage(friendId, txt)
                        .doOnCompleted(new Action0() {
                            @Override
                            public void call() {
                                chatSend.setClickable(true);
                            }
                        })
                        .doOnError(new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                chatSend.setClickable(true);
                            }
                        })
                        .subscribe(new Action1<JsonResponse>() {
                                       @Override
                                       public void call(JsonResponse jsonResponse) {
                                           if(jsonResponse.getStatus() == 1) {}
                                       }
                                   }, errorAction
                        );
                    // A message with id "0", built from the user's id, the friend id and the text,
                    // is appended at once so the text appears before the server answers.
                    ChatMessage msg = new ChatMessage("0", "", me.getId(), friendId, txt, null);
                    adapter.add(msg);
                    adapter.notifyDataSetChanged();
                }
            }
        });

        profileBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(chatMessage.getWindowToken(), 0);

                Bundle data = new Bundle();
                // Concatenating with the empty string turns the friend id into a String whatever
                // its type.
                data.putString("userId", ""+friend.getId());
                data.putString("name", friend.getName());
                ProfileFragment fragment = new ProfileFragment();
                fragment.setArguments(data);
                goToFragment(fragment);
            }
        });

        InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT asks for the keyboard only as a hint, so the system may decline to show
        // it.
        imm.showSoftInput(chatMessage, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the 20-second poll so no further loads are started for this fragment.
        if(subscription != null)
            subscription.unsubscribe();
    }

    @Override
    public void onPause() {
        super.onPause();
        InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(chatMessage.getWindowToken(), 0);
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        // Poll errors go to the same errorAction as send errors. After onError the poll stream has
        // ended, so no more reloads run until a new view subscribes.
        errorAction.call(e);
    }

    @Override
    public void onNext(ArrayList<ChatMessage> messages) {
        // The list is rebuilt from each poll result rather than merged, so a locally appended
        // message disappears unless the server returns it.
        adapter.clear();
        adapter.addAll(messages);
        adapter.notifyDataSetChanged();
    }

    @Subscribe
    public void onChatMenuOpen(ChatMenuOpenEvent event) {
        InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(chatMessage.getWindowToken(), 0);
    }
}
