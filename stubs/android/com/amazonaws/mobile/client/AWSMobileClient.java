// Stands in for AWSMobileClient's Cognito federated identity (aws-android-sdk-mobile-client, not served): keeps the identity id and token the app signs in with.
package com.amazonaws.mobile.client;

import android.content.Context;
import android.content.SharedPreferences;
import com.amazonaws.AmazonClientException;
import com.amazonaws.auth.AWSCredentials;
import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.mobile.config.AWSConfiguration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Signed in, its credentials are BasicAWSCredentials(identityId, token); signed out, getting them
 * throws. The identity survives a restart in the preferences of the context it is initialized with.
 */
public final class AWSMobileClient implements AWSCredentialsProvider {
  private static final AWSMobileClient INSTANCE = new AWSMobileClient();

  private final List<UserStateListener> listeners = new CopyOnWriteArrayList<>();
  private SharedPreferences store;
  private volatile String provider;
  private volatile String identityId;
  private volatile String token;

  private AWSMobileClient() {
  }

  public static AWSMobileClient getInstance() {
    return INSTANCE;
  }

  /** Restores the identity kept by an earlier run and answers at once, on the calling thread. */
  public void initialize(Context context, AWSConfiguration configuration, Callback<UserStateDetails> callback) {
    synchronized (this) {
      store = context.getApplicationContext().getSharedPreferences("com.amazonaws.mobile.client", Context.MODE_PRIVATE);
      provider = store.getString("provider", null);
      identityId = store.getString("identityId", null);
      token = store.getString("token", null);
    }
    callback.onResult(details());
  }

  public void addUserStateListener(UserStateListener listener) {
    listeners.add(listener);
  }

  /** Nothing waits for a sign-in here: tokens handed in do not expire. */
  public void releaseSignInWait() {
  }

  public void currentUserState(Callback<UserStateDetails> callback) {
    callback.onResult(details());
  }

  /** Keeps the token and the identity id (or the one kept before, when none is given). */
  public void federatedSignIn(String providerKey, String token, FederatedSignInOptions options,
      Callback<UserStateDetails> callback) {
    String identityId = options.getCognitoIdentityId() != null ? options.getCognitoIdentityId() : this.identityId;
    if (identityId == null) {
      callback.onError(new IllegalStateException("No Cognito identity id to sign in with"));
      return;
    }
    save(providerKey, identityId, token);
    UserStateDetails details = details();
    notifyListeners(details);
    callback.onResult(details);
  }

  public void signOut(SignOutOptions options, Callback<Void> callback) {
    save(null, null, null);
    notifyListeners(details());
    callback.onResult(null);
  }

  @Override
  public synchronized AWSCredentials getCredentials() {
    if (token == null) throw new AmazonClientException("Not signed in: no credentials");
    return new BasicAWSCredentials(identityId, token);
  }

  /** The token handed in is the credential; there is nothing to renew. */
  @Override
  public void refresh() {
  }

  private synchronized void save(String provider, String identityId, String token) {
    this.provider = provider;
    this.identityId = identityId;
    this.token = token;
    store.edit().putString("provider", provider).putString("identityId", identityId).putString("token", token).apply();
  }

  private void notifyListeners(UserStateDetails details) {
    for (UserStateListener listener : listeners) listener.onUserStateChanged(details);
  }

  private synchronized UserStateDetails details() {
    Map<String, String> details = new HashMap<>();
    if (token == null) return new UserStateDetails(UserState.SIGNED_OUT, details);
    details.put("provider", provider);
    details.put("token", token);
    return new UserStateDetails(UserState.SIGNED_IN, details);
  }
}
