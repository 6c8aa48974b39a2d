/*
 * Ties a token step to the AuthChain that owns it, kept in owner.
 */
package pdfreader.file.ui;

class AuthChainStep {
    public final AuthChain owner;

    public AuthChainStep(AuthChain owner) {
        this.owner = owner;
    }

    public void onDone() {
    }

    public void onToken(com.microsoft.identity.client.c.d authenticationResult) {
    }

}
