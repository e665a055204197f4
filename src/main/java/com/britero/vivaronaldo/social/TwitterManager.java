/*
 * Holds the twitter4j client for Twitter sign-in. The constructor and reset() both build a factory
 * from consumer credentials and an unauthenticated client. getRequestToken() fetches an OAuth
 * request token for a callback URL and caches it. setTwitterFactory() swaps in a client authorized
 * by an access token. reset() also drops the cached request token, so the next getRequestToken()
 * call asks Twitter again.
 */
package com.britero.vivaronaldo.social;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

import twitter4j.AlternativeHttpClientImpl;
import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.auth.AccessToken;
import twitter4j.auth.RequestToken;
import twitter4j.conf.Configuration;
import twitter4j.conf.ConfigurationBuilder;

@Singleton
public class TwitterManager {
	private Twitter twitter;
	private TwitterFactory twitterFactory = null;
	private RequestToken requestToken = null;

	@Inject
	public TwitterManager() {

		// Both flags are static, so clearing them here affects every twitter4j alternative HTTP
		// client in the process.
		AlternativeHttpClientImpl.sPreferSpdy = false;

		AlternativeHttpClientImpl.sPreferHttp2 = false;
		ConfigurationBuilder builder = new ConfigurationBuilder();
		builder.setOAuthConsumerKey("YOUR_TWITTER_CONSUMER_KEY");
		builder.setOAuthConsumerSecret("YOUR_TWITTER_CONSUMER_SECRET");
		Configuration configuration = builder.build();

		twitterFactory = new TwitterFactory(configuration);
		twitter = twitterFactory.getInstance();
	}

	public TwitterFactory getTwitterFactory() {
		return twitterFactory;
	}

	public void setTwitterFactory(AccessToken accessToken) {
		// Only the client is replaced; the factory and its consumer credentials stay as they were.
		twitter = twitterFactory.getInstance(accessToken);
	}

	public Twitter getTwitter() {
		return twitter;
	}

	public RequestToken getRequestToken() {
		if (requestToken == null) {
			try {
				// On TwitterException the error is logged and null is returned; the field stays
				// null, so the next call tries again.
				requestToken = twitter.getOAuthRequestToken("oauth://com.britero.vivaronaldo.twitter");
			} catch (TwitterException e) {
				Timber.e(e, "Twitter Request token");
			}
		}
		return requestToken;
	}

	public void reset() {
		ConfigurationBuilder builder = new ConfigurationBuilder();
		builder.setOAuthConsumerKey("YOUR_TWITTER_CONSUMER_KEY");
		builder.setOAuthConsumerSecret("YOUR_TWITTER_CONSUMER_SECRET");
		Configuration configuration = builder.build();

		twitterFactory = new TwitterFactory(configuration);
		twitter = twitterFactory.getInstance();
		requestToken = null;
	}
}
