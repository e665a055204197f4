/*
 * Chat screen that shows all messages, polls for new ones and sends the user's own. onCreate reads
 * the current profile, and onCreateView binds the views, creates the adapter and starts a timer
 * that reloads messages every 20 seconds. Each result reaches onNext, which replaces the adapter's
 * contents. The send button posts the text through ChatManager and appends a local copy at once,
 * so it shows before the next poll. onDestroy cancels the polling subscription, and the keyboard
 * is hidden on pause, on a chat-close event and before opening a profile.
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
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.otto.Subscribe;
import com.britero.vivaronaldo.R;
import com.britero.vivaronaldo.core.api.ChatManager;
import com.britero.vivaronaldo.core.api.GenericManager;
import com.britero.vivaronaldo.core.api.UserManager;
import com.britero.vivaronaldo.core.api.model.JsonResponse;
import com.britero.vivaronaldo.core.api.model.chat.ChatMessage;
import com.britero.vivaronaldo.core.api.model.user.Profile;
import com.britero.vivaronaldo.ui.adapter.GameChatMessagesAdapter;
import com.britero.vivaronaldo.ui.events.ChatMenuCloseEvent;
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

public class ChatAllFragment extends BaseFragment implements Observer<ArrayList<ChatMessage>>{

    @Inject
    GenericManager genericManager;

    @Inject
    ChatManager chatManager;

    @Inject
    UserManager userManager;

    @InjectView(R.id.chat_user_messages)
    ListView chatMessagesList;

    @InjectView(R.id.chat_user_message)
    EditText chatMessage;

    @InjectView(R.id.chat_send)
    TextView chatSend;

    private GameChatMessagesAdapter adapter;
    /**
     * Raw-typed stream, already bound to the fragment, that the polling subscription is made on.
     */
    Observable observable;
    private Subscription subscription;
    private Profile me;

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Must follow super.onCreate, because userManager is null until BaseFragment's injection
        // runs.
        me = userManager.getProfile();
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_chat_all, container, false);
        // Has to come before setAdapter, because chatMessagesList stays null until the views are
        // bound.
        ButterKnife.inject(this, rootView);

        ArrayList<ChatMessage> chatMessages = new ArrayList<ChatMessage>();
        adapter = new GameChatMessagesAdapter(getActivity(), 0, chatMessages);
        adapter.setMe(me);
        chatMessagesList.setAdapter(adapter);

        adapter.setViewProfileListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewProfile(v);
            }
        });

        // reload the chat messages periodically while the fragment is alive
        Observable<ArrayList<ChatMessage>> ob = Observable.timer(0, 20, TimeUnit.SECONDS, Schedulers.newThread()).
                flatMap(new Func1<Long, Observable<ArrayList<ChatMessage>>>() {
                    // Each tick from timer(0, 20, SECONDS) calls this: the first fires at once and
                    // later ones every 20 seconds on a new thread. flatMap merges the loads, so a
                    // slow load can overlap the next tick.
                    @Override public Observable<ArrayList<ChatMessage>> call(Long aLong) {
                        return chatManager.loadChatMessages("now", 100);
                    }
                });
        // fromFragment delivers the results on the Android main thread, so onNext can update the
        // adapter.
        observable = AndroidObservable.fromFragment(ChatAllFragment.this, ob);
        // The subscription is kept so that onDestroy can stop the polling.
        subscription = observable.subscribe(ChatAllFragment.this);

        return rootView;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState){
        super.onViewCreated(view, savedInstanceState);

        chatSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed, so an empty or whitespace-only entry sends nothing.
                final String message = chatMessage.getText().toString().trim();
                if (!TextUtils.isEmpty(message)){
                    // The send button stays disabled until postChatMessage completes or fails,
                    // which stops a double tap from sending the same message twice.
                    // doOnCompleted or doOnError re-enables it.
                    chatSend.setClickable(false);
                    bus.post(new PlaySoundEvent("chat_mensagens_send"));
                    // The input is cleared before the network call starts, so the user can type
                    // the next message right away.
                    chatMessage.setText("");
                    // Failures reach errorAction through the second argument of subscribe; the
                    // doOn hooks only restore the button.
                    chatManager.postChatMessage(message).
                            doOnCompleted(new Action0() {
                                @Override public void call() {
                                    chatSend.setClickable(true);
                                }
                            }).
                            doOnError(new Action1<Throwable>() {
                                @Override public void call(Throwable throwable) {
                                    chatSend.setClickable(true);
                                }
                            }).
                            subscribe(new Action1<JsonResponse>() {
                                @Override
                                public void call(JsonResponse jsonResponse) {
                                    if (jsonResponse.getStatus() == 1) {
                                    }
                                }
                            }, errorAction);
                    // This local message is built from the user's id and the text and appended at
                    // once. The next poll clears the adapter, so the message stays only if the
                    // server's list contains it.
                    ChatMessage m = new ChatMessage("0", "", me.getId(), "0", message, null);
                    adapter.add(m);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the input field's window token to close the keyboard whenever the fragment pauses.
        imm.hideSoftInputFromWindow(chatMessage.getWindowToken(), 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (subscription != null){
            // Stops the timer. Before this, polling continues while the fragment is paused.
            subscription.unsubscribe();
        }
    }

    @Override public void onCompleted() {
    }

    @Override public void onError(Throwable throwable) {
        // Under Rx rules, an error ends the stream, so one failed load stops all further polling.
        errorAction.call(throwable);
    }

    @Override public void onNext(ArrayList<ChatMessage> chatMessages) {
        // Each poll replaces the whole list. For example, 3 shown messages and 5 loaded leave
        // exactly those 5.
        adapter.clear();
        adapter.addAll(chatMessages);
        adapter.notifyDataSetChanged();
    }

    /**
     * Delivered only while the fragment is registered on the bus, from onResume to onPause.
     */
    @Subscribe
    public void onChatClose(ChatMenuCloseEvent event){
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(chatMessage.getWindowToken(), 0);
    }

    private void viewProfile(View v) {

        // The cast assumes the clicked view's tag holds the user id as a String.
        String user_id = (String) v.getTag();

        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(chatMessage.getWindowToken(), 0);
        Bundle args = new Bundle();
        args.putString("userId", user_id);
        args.putString("name", "");

        ProfileFragment fragment = new ProfileFragment();
        fragment.setArguments(args);
        // Opens the profile with the back stack kept, so a back press returns to the chat.
        goToFragment(fragment);
    }
}
