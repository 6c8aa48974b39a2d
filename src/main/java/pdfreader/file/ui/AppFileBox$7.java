/*
 * Keeps a box and a connect listener beside four Box authentication callbacks for login, login
 * error, logout and logout error. Every callback body is empty, so none of them calls the stored
 * listener or changes the box.
 */
package pdfreader.file.ui;

import com.box.androidsdk.content.auth.BoxAuthentication;

class AppFileBox$7
{
	public final AppFileBox box;
	public final AppFile.ConnectListener listener;

	public AppFileBox$7(AppFileBox box, AppFile.ConnectListener listener)
	{
		this.box = box;
		this.listener = listener;
	}

	public void onLoggedIn(BoxAuthentication.BoxAuthenticationInfo info)
	{
	}

	public void onLoginError(BoxAuthentication.BoxAuthenticationInfo info, Exception ex)
	{
	}

	public void onLoggedOut(BoxAuthentication.BoxAuthenticationInfo info)
	{
	}

	public void onLogoutError(BoxAuthentication.BoxAuthenticationInfo info, Exception ex)
	{
	}
}
