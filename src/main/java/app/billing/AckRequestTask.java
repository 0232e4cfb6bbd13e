/*
 * Wraps one acknowledgement request as a Callable so it can run on an executor; call() sends the
 * stored AckModel through AckRequester and returns its response.
 */
package app.billing;

import app.pay.AckRequester;

import com.telrenia.paysdk.core.model.AckModel;

import java.util.concurrent.Callable;

public final class AckRequestTask
    implements Callable
{

    public final AckModel ackModel;

    public AckRequestTask(AckModel ackModel)
    {
        this.ackModel = ackModel;
    }

    @Override
    public final Object call()
    {
        return AckRequester.send(ackModel, 3);
    }
}
