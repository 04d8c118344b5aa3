/*
 * Continuation record for TopicsFetcher.fetch. It stores the resumed result and calls fetch again
 * with itself, keeping the fetcher and step label between suspensions.
 */
package topics;

import a4.d_2;

import coroutine.internal.c_2;

public final class ResumeContinuation extends c_2 {
    public final TopicsFetcher outer;

    public TopicsFetcher owner;

    public Object result;
    public int label;

    public ResumeContinuation(TopicsFetcher topicsFetcher, d_2 continuation) {
        super(continuation);
        this.outer = topicsFetcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit marks this call as a resumption
        this.label |= Integer.MIN_VALUE;
        return TopicsFetcher.fetch(this.outer, null, this);
    }
}
