/*
 * Holds the suspended state of a ValueFlow collect call; on resumption it stores the result, sets
 * the label's top bit and re-enters collect with itself.
 */
package unnamed;

public final class CollectContinuation extends BaseContinuationImpl {
  public Object result;
  public int label;
  public Collector collector;
  public final ValueFlow flow;

  public CollectContinuation(ValueFlow flow, BaseContinuationImpl completion) {
    super(completion);
    this.flow = flow;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // mark the call as a resumption
    this.label |= Integer.MIN_VALUE;
    return flow.collect(null, this);
  }
}
