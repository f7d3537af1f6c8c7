/*
 * Animates RecyclerView item removals, additions, moves and changes with alpha fades and
 * translations. Each animateRemove, animateAdd, animateMove and animateChange call ends the
 * holder's earlier work, sets the view's starting alpha or offset, and queues a request.
 * runPendingAnimations starts the fades and passes the other queues as batches to runnables, now
 * or after a delay. Those runnables and the listeners receive this animator and can reach its
 * package-private lists and methods. endAnimation and endAnimations snap views to their end values
 * and dispatch the finished callbacks.
 */
package com.cmcm.onews.fragment;

import android.support.v4.animation.AnimatorCompatHelper;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Queues requests in the pending lists and starts them together in runPendingAnimations(). Started or delayed batches
 * stay in moveLists, changeLists and additionLists. Holders with a running animation stay in the
 * four *Animations lists. isRunning() reports busy while any of these is non-empty.
 */
public class NewsItemAnimator extends SimpleItemAnimator {
	/**
	 * The four pending lists hold requests queued since the last runPendingAnimations. They are
	 * emptied there, or by endAnimation for one holder and endAnimations for all.
	 */
	private ArrayList<RecyclerView.ViewHolder> pendingRemovals
		= new ArrayList<>();
    private ArrayList<RecyclerView.ViewHolder> pendingAdditions
		= new ArrayList<>();
    private ArrayList<MoveInfo> pendingMoves
    	= new ArrayList<>();
    private ArrayList<ChangeInfo> pendingChanges
    	= new ArrayList<>();
    /**
     * additionLists, moveLists and changeLists hold batches handed to a runnable that may not have
     * run yet. They are package-private, so other classes of this package can reach them.
     */
    ArrayList<ArrayList<RecyclerView.ViewHolder>> additionLists
    	= new ArrayList<>();
    ArrayList<ArrayList<MoveInfo>> moveLists
    	= new ArrayList<>();
    ArrayList<ArrayList<ChangeInfo>> changeLists
    	= new ArrayList<>();
    /**
     * addAnimations, moveAnimations, removeAnimations and changeAnimations hold holders whose view
     * animation was started by fadeIn, animateMoveImpl, fadeOut or animateChangeImpl.
     */
    ArrayList<RecyclerView.ViewHolder> addAnimations
    	= new ArrayList<>();
    ArrayList<RecyclerView.ViewHolder> moveAnimations
    	= new ArrayList<>();
    ArrayList<RecyclerView.ViewHolder> removeAnimations
    	= new ArrayList<>();
    ArrayList<RecyclerView.ViewHolder> changeAnimations
    	= new ArrayList<>();

    /**
     * Starts every queued request. pendingRemovals fade out at once. Moves and changes wait getRemoveDuration()
     * when that fade runs, otherwise they start now. The pendingAdditions batch waits for all
     * earlier phases.
     */
    @Override
    public void runPendingAnimations() {

        // removalsPending is true when pendingRemovals has items. That phase runs first, so the
        // phases after it are delayed by getRemoveDuration().
        boolean removalsPending = !pendingRemovals.isEmpty();
        boolean movesPending = !pendingMoves.isEmpty();
        boolean changesPending = !pendingChanges.isEmpty();
        boolean additionsPending = !pendingAdditions.isEmpty();
        // With nothing queued, the method returns and no list changes.
        if (additionsPending || movesPending || removalsPending || changesPending) {


            // Removal animations
            for (RecyclerView.ViewHolder holder : pendingRemovals) {
                // fadeOut adds each holder to removeAnimations before pendingRemovals is cleared,
                // so isRunning stays true without a gap.
                fadeOut(holder);
            }
            pendingRemovals.clear();
            // Next, move stuff
            if (movesPending) {
                // The batch is copied into moveLists before pendingMoves is cleared, so d(holder)
                // and endAnimations() can still end moves waiting on the delayed post.
                final ArrayList<MoveInfo> moves =
                	new ArrayList<>();
                moves.addAll(pendingMoves);
                moveLists.add(moves);
                pendingMoves.clear();
                PendingItemsRunnable mover =
                	new PendingItemsRunnable(this, moves);
                if (removalsPending) {
                	// The delayed runnable is posted on the first move's view. The batch cannot be
                	// empty, because movesPending was true.
                	View view = moves.get(0).holder.itemView;
                    ViewCompat.postOnAnimationDelayed(view, mover,
                    		getRemoveDuration());
                } else {
                    mover.run();
                }
            }
            // Next, change stuff, to run in parallel with move animations
            if (changesPending) {
                final ArrayList<ChangeInfo> changes = new ArrayList<>();
                changes.addAll(pendingChanges);
                changeLists.add(changes);
                pendingChanges.clear();
                RemoveItemsRunnable changer =
                	new RemoveItemsRunnable(this, changes);
                if (removalsPending) {
                	// oldHolder is never null at queue time, because animateChange reads
                	// oldHolder.itemView before queueing, so the first change's old view can carry
                	// the post.
                	View view = changes.get(0).oldHolder.itemView;
                    ViewCompat.postOnAnimationDelayed(view, changer,
                    		getRemoveDuration());
                } else {
                    changer.run();
                }
            }
            // Next, add stuff
            if (additionsPending) {
                final ArrayList<RecyclerView.ViewHolder> additions = new ArrayList<>();
                additions.addAll(pendingAdditions);
                additionLists.add(additions);
                pendingAdditions.clear();
                // Animate the additions/changes/moves
                RemoveCardsRunnable adder = new RemoveCardsRunnable(this, additions);
                // Additions alone start at once. Otherwise they wait until the earlier phases end.
                if (!removalsPending && !movesPending && !changesPending) {
                    adder.run();
                } else {
                    long removeDuration = removalsPending ? getRemoveDuration() : 0;
                    long moveDuration = movesPending ? getMoveDuration() : 0;
                    long changeDuration = changesPending ? getChangeDuration() : 0;
                    // R stands for getRemoveDuration(). With removals and changes but no moves,
                    // the delay is R + max(0, 450) = R + 450 ms. With moves only, it is 0 +
                    // max(450, 0) = 450 ms. Moves and changes overlap, so only the longer one
                    // counts.
                    long totalDelay = removeDuration + Math.max(moveDuration, changeDuration);
                    View view = additions.get(0).itemView;
                    ViewCompat.postOnAnimationDelayed(view, adder, totalDelay);
                }
            }
        }
    }

	/**
	 * Ends any animation the holder already has, so it is never in two lists at once. Returning
	 * true asks for a call to runPendingAnimations().
	 */
	@Override
	public boolean animateRemove(RecyclerView.ViewHolder viewHolder) {
        resetAnimation(viewHolder);
        pendingRemovals.add(viewHolder);
        return true;
	}

    /**
     * Fades the view to alpha 0 over getRemoveDuration(). removeAnimations keeps isRunning() true meanwhile.
     */
    private void fadeOut(final RecyclerView.ViewHolder holder) {
        final View view = holder.itemView;
        final ViewPropertyAnimatorCompat animation = ViewCompat.animate(view);
        removeAnimations.add(holder);
        animation.setDuration(getRemoveDuration()).alpha(0).setListener(new ItemAnimateListener(this,holder,animation)).start();
    }

	/**
	 * Queues the holder for the batch runPendingAnimations() runs last, delayed behind the other phases.
	 */
	@Override
	public boolean animateAdd(RecyclerView.ViewHolder viewHolder) {
		resetAnimation(viewHolder);
        // Alpha 0 keeps the new item invisible until its batch reaches fadeIn.
        ViewCompat.setAlpha(viewHolder.itemView, 0);
        pendingAdditions.add(viewHolder);
        return true;
	}

	/**
	 * Fades the view to alpha 1 over getAddDuration() (450 ms). addAnimations keeps isRunning() true meanwhile.
	 */
	final void fadeIn(RecyclerView.ViewHolder holder) {
        final View view = holder.itemView;
        final ViewPropertyAnimatorCompat animation = ViewCompat.animate(view);
        addAnimations.add(holder); 
        animation.alpha(1).setDuration(getAddDuration()).setListener(new DefaultAddAnimatorListener(this,holder,
        		animation)).start();

    }

	/**
	 * After layout the view sits at (toX, toY). A translation of -delta shows it at its old place,
	 * and animateMoveImpl later animates the translation back to 0.
	 */
	@Override
	public boolean animateMove(RecyclerView.ViewHolder viewHolder, int fromX,
                     int fromY, int toX, int toY) {

        final View view = viewHolder.itemView;
        // The current translation is read before resetAnimation, which zeroes it when the holder
        // had a queued or batched move. An interrupted move then starts from where the view is
        // seen. Example: fromY 100 with translationY 20 and toY 300 gives fromY 120, deltaY 180,
        // and translationY -180.
        fromX += ViewCompat.getTranslationX(viewHolder.itemView);
        fromY += ViewCompat.getTranslationY(viewHolder.itemView);
        resetAnimation(viewHolder);
        int deltaX = toX - fromX;
        int deltaY = toY - fromY;
        // No movement: returning false means this holder needs no runPendingAnimations() call.
        if (deltaX == 0 && deltaY == 0) {
            dispatchMoveFinished(viewHolder);
            return false;
        }

        // Only an axis that changes gets an offset.
        if (deltaX != 0) {
            ViewCompat.setTranslationX(view, -deltaX);
        }
        if (deltaY != 0) {
            ViewCompat.setTranslationY(view, -deltaY);
        }
        // MoveInfo stores the adjusted from values, so animateMoveImpl sees the same deltas
        // computed here.
        pendingMoves.add(new MoveInfo(viewHolder, fromX,fromY,toX,toY));
        return true;
	}

	/**
	 * Animates the offset set in animateMove back to 0 over getMoveDuration() (450 ms). The holder stays in
	 * moveAnimations meanwhile.
	 */
	final void animateMoveImpl(final RecyclerView.ViewHolder holder, int fromX, int fromY,
			int toX, int toY) {

        final View view = holder.itemView;
        final int deltaX = toX - fromX;
        final int deltaY = toY - fromY;
        if (deltaX != 0) {
            ViewCompat.animate(view).translationX(0);
        }
        if (deltaY != 0) {
            ViewCompat.animate(view).translationY(0);
        }
        final ViewPropertyAnimatorCompat animation = ViewCompat.animate(view);
        moveAnimations.add(holder);
        // The listener gets both deltas and the animator, so it can tell which axes were animated.
        animation.setDuration(getMoveDuration()).setListener(new
        		RemoveAnimationListener(this,holder,deltaX,deltaY,animation)).start();

    }

	/**
	 * Add, move and change each take a fixed 450 ms. The remove duration is not overridden and
	 * keeps the inherited value.
	 */
	@Override
	public long getAddDuration() {
		return 450l;
	}

	@Override
	public long getMoveDuration() {
		return 450l;
	}


	@Override
	public long getChangeDuration() {
		return 450l;
	}

	@Override
	public boolean animateChange(RecyclerView.ViewHolder oldHolder,
			RecyclerView.ViewHolder newHolder, int fromX, int fromY,
			int toX, int toY) {

        if (oldHolder == newHolder) {
            // run a move animation to handle position changes.
            return animateMove(oldHolder, fromX, fromY, toX, toY);
        }
        final float prevTranslationX = ViewCompat.getTranslationX(oldHolder.itemView);
        final float prevTranslationY = ViewCompat.getTranslationY(oldHolder.itemView);
        final float prevAlpha = ViewCompat.getAlpha(oldHolder.itemView);
        resetAnimation(oldHolder);
        // The new view starts where the old one is seen. With fromX 0, toX 100 and
        // prevTranslationX 10, deltaX is 90, so the new view starts at translationX -90 and
        // animateChangeImpl slides it to 0.
        int deltaX = (int) (toX - fromX - prevTranslationX);
        int deltaY = (int) (toY - fromY - prevTranslationY);
        // recover prev translation state after ending animation
        ViewCompat.setTranslationX(oldHolder.itemView, prevTranslationX);
        ViewCompat.setTranslationY(oldHolder.itemView, prevTranslationY);
        // A null newHolder leaves only the old view to animate. ChangeInfo keeps the null.
        if (newHolder != null) {
            // carry over translation values
            resetAnimation(newHolder);
            ViewCompat.setTranslationX(newHolder.itemView, -deltaX);
            ViewCompat.setTranslationY(newHolder.itemView, -deltaY);
            // The new view starts transparent and fades in while the old one fades out.
            ViewCompat.setAlpha(newHolder.itemView, 0);
        }
        pendingChanges.add(new ChangeInfo(oldHolder, newHolder, fromX,fromY,toX,toY));
        return true;
	}

	/**
	 * The old view slides by to-from and fades to 0. The new view slides to 0 and fades to 1. Both
	 * take getChangeDuration() (450 ms). Either holder may already be null after endChangeFor.
	 */
	void animateChangeImpl(final ChangeInfo changeInfo) {
		final RecyclerView.ViewHolder oldHolder = changeInfo.oldHolder;
        final View oldView = oldHolder == null ? null : oldHolder.itemView;
        final RecyclerView.ViewHolder newHolder = changeInfo.newHolder;
        final View newView = newHolder != null ? newHolder.itemView : null;
        if (oldView != null) {
            final ViewPropertyAnimatorCompat oldViewAnim = ViewCompat.animate(oldView).setDuration(getChangeDuration());
            changeAnimations.add(changeInfo.oldHolder);
            oldViewAnim.translationX(changeInfo.toX - changeInfo.fromX);
            oldViewAnim.translationY(changeInfo.toY - changeInfo.fromY);
            oldViewAnim.alpha(0).setListener(new ChangeFadeOutListener(this,changeInfo,oldViewAnim)).start();
        }
        if (newView != null) {
            final ViewPropertyAnimatorCompat newViewAnimation = ViewCompat.animate(newView);
            changeAnimations.add(changeInfo.newHolder);
            newViewAnimation.translationX(0).translationY(0).setDuration(getChangeDuration())
                    .alpha(1).setListener(new ChannelAnimationListener(this,changeInfo,newViewAnimation,newView)).start();
        }
    }

	/**
	 * Walks backwards, so removing an entry does not skip the next one. A ChangeInfo leaves the
	 * list only when both holder slots are null; one whose other holder is still set stays.
	 */
	private void dropChangesFor(List<ChangeInfo> list, RecyclerView.ViewHolder holder) {
        for (int i = list.size() - 1; i >= 0; i--) {
            ChangeInfo changeInfo = list.get(i);
            if (endChangeFor(changeInfo, holder)) {
                if (changeInfo.oldHolder == null && changeInfo.newHolder == null) {
                    list.remove(changeInfo);
                }
            }
        }
    }

    /**
     * Ends whichever halves are still set. The ChangeInfo is left with both slots null but stays
     * in whatever list holds it.
     */
    private void clearChange(ChangeInfo changeInfo) {
        if (changeInfo.oldHolder != null) {
            endChangeFor(changeInfo,changeInfo. oldHolder);
        }
        if (changeInfo.newHolder != null) {
            endChangeFor(changeInfo, changeInfo.newHolder);
        }
    }

    /**
     * Clears the slot holding item, checking newHolder first, restores alpha 1 and zero
     * translation, and dispatches with oldItem true only for the old holder. Returns false and
     * changes nothing when item is in neither slot.
     */
    private boolean endChangeFor(ChangeInfo changeInfo, RecyclerView.ViewHolder item) {
        boolean oldItem = false;
        if (changeInfo.newHolder == item) {
            changeInfo.newHolder = null;
        } else if (changeInfo.oldHolder == item) {
            changeInfo.oldHolder = null;
            oldItem = true;
        } else {
            return false;
        }
        ViewCompat.setAlpha(item.itemView, 1);
        ViewCompat.setTranslationX(item.itemView, 0);
        ViewCompat.setTranslationY(item.itemView, 0);
        dispatchChangeFinished(item, oldItem);
        return true;
    }

	/**
	 * Ends one holder wherever it sits: the pending queues, the started batches, then the running
	 * sets. Its view's animation is cancelled first so the end values written below stay.
	 */
	@Override
	public void endAnimation(RecyclerView.ViewHolder item) {
        final View view = item.itemView;
        ViewCompat.animate(view).cancel();
        for (int i = pendingMoves.size() - 1; i >= 0; i--) {
        	MoveInfo moveInfo = pendingMoves.get(i);
            if (moveInfo.holder == item) {
            	ViewCompat.setTranslationY(view, 0);
                ViewCompat.setTranslationX(view, 0);
                // A queued move is reported finished with its offset removed, as if it had already
                // arrived.
                dispatchMoveFinished(item);
                pendingMoves.remove(i);
            }
        }
        dropChangesFor(pendingChanges, item);
        // A queued remove or add that never started is reported finished at full alpha.
        if (pendingRemovals.remove(item)) {
            ViewCompat.setAlpha(view, 1);
            dispatchRemoveFinished(item);
        }
        if (pendingAdditions.remove(item)) {
            ViewCompat.setAlpha(view, 1);
            dispatchAddFinished(item);
        }

        for (int i = changeLists.size() - 1; i >= 0; i--) {
            ArrayList<ChangeInfo> changes = changeLists.get(i);
            dropChangesFor(changes, item);
            // An emptied batch is dropped, since any non-empty entry in changeLists keeps
            // isRunning true.
            if (changes.isEmpty()) {
                changeLists.remove(i);
            }
        }
        for (int i = moveLists.size() - 1; i >= 0; i--) {
            ArrayList<MoveInfo> moves = moveLists.get(i);
            for (int j = moves.size() - 1; j >= 0; j--) {
            	MoveInfo moveInfo = moves.get(j);
                if (moveInfo.holder == item) {
                	ViewCompat.setTranslationY(view, 0);
                    ViewCompat.setTranslationX(view, 0);
                    dispatchMoveFinished(item);
                    moves.remove(j);
                    if (moves.isEmpty()) {
                        moveLists.remove(i);
                    }
                    // A holder appears at most once per move batch, because resetAnimation clears
                    // any earlier queued move before animateMove queues a new one, so the scan of
                    // this batch can stop.
                    break;
                }
            }
        }

        for (int i = additionLists.size() - 1; i >= 0; i--) {
            ArrayList<RecyclerView.ViewHolder> additions = additionLists.get(i);
            if (additions.remove(item)) {
                ViewCompat.setAlpha(view, 1);
                dispatchAddFinished(item);
                if (additions.isEmpty()) {
                    additionLists.remove(i);
                }
            }
        }

        // These removals alone let isRunning() turn false for dispatchFinishedWhenDone.
        if (removeAnimations.remove(item)) {
        }
        if (addAnimations.remove(item)) {
        }
        if (changeAnimations.remove(item)) {
        }
        if (moveAnimations.remove(item)) {
        }
        dispatchFinishedWhenDone();
    }

    /**
     * Every animateX method calls this before queueing, so a holder never keeps an earlier queued
     * or running entry. The view's interpolator is cleared before the animation is ended.
     */
    private void resetAnimation(RecyclerView.ViewHolder item) {
        AnimatorCompatHelper.clearInterpolator(item.itemView);
        endAnimation(item);
    }


	/**
	 * True while any of the eleven lists holds an entry, whether queued, batched or animating.
	 */
	@Override
	public boolean isRunning() {
        return !pendingAdditions.isEmpty() ||
                !pendingChanges.isEmpty() ||
                !pendingMoves.isEmpty() ||
                !pendingRemovals.isEmpty() ||
                !moveAnimations.isEmpty() ||
                !removeAnimations.isEmpty() ||
                !addAnimations.isEmpty() ||
                !changeAnimations.isEmpty() ||
                !moveLists.isEmpty() ||
                !additionLists.isEmpty() ||
                !changeLists.isEmpty();
    }

	/**
	 * Calls dispatchAnimationsFinished() only when every list is empty.
	 */
	final void dispatchFinishedWhenDone() {
        if (!isRunning()) {
            dispatchAnimationsFinished();
        }
    }

	/**
	 * Ends all work: queued requests first, then batches, then running animations, then dispatchAnimationsFinished().
	 * Returns early, without calling dispatchAnimationsFinished(), if the queued requests were all there was.
	 */
	@Override
	public void endAnimations() {
        // Ending the animation should cause some of them to be moved to
        // different lists
        for (int i = pendingMoves.size() - 1; i >= 0; i--) {
        	// Queued moves go first: each view's offset is zeroed and the move is reported
        	// finished before its entry is removed by index.
        	MoveInfo moveInfo = pendingMoves.get(i);
            View view = moveInfo.holder.itemView;
            ViewCompat.setTranslationY(view, 0);
            ViewCompat.setTranslationX(view, 0);
            dispatchMoveFinished(moveInfo.holder);
            pendingMoves.remove(i);
        }
        for (int i = pendingRemovals.size() - 1; i >= 0; i--) {
        	RecyclerView.ViewHolder item = pendingRemovals.get(i);
            dispatchRemoveFinished(item);
            pendingRemovals.remove(i);
        }
        for (int i = pendingAdditions.size() - 1; i >= 0; i--) {
        	RecyclerView.ViewHolder item = pendingAdditions.get(i);
            ViewCompat.setAlpha(item.itemView, 1);
            dispatchAddFinished(item);
            pendingAdditions.remove(i);
        }
        for (int i = pendingChanges.size() - 1; i >= 0; i--) {
            clearChange(pendingChanges.get(i));
        }
        pendingChanges.clear();
        if (!isRunning()) {
            return;
        }

        // Each inner batch is removed from moveLists by object once it empties, so the outer index
        // never removes an entry.
        for (int i = moveLists.size() - 1; i >= 0; i--) {
            ArrayList<MoveInfo> moves = moveLists.get(i);
            for (int j = moves.size() - 1; j >= 0; j--) {
            	MoveInfo moveInfo = moves.get(j);
                View view = moveInfo.holder.itemView;
                ViewCompat.setTranslationY(view, 0);
                ViewCompat.setTranslationX(view, 0);
                dispatchMoveFinished(moveInfo.holder);
                moves.remove(j);
                if (moves.isEmpty()) {
                    moveLists.remove(moves);
                }
            }
        }
        for (int i = additionLists.size() - 1; i >= 0; i--) {
            ArrayList<RecyclerView.ViewHolder> additions = additionLists.get(i);
            for (int j = additions.size() - 1; j >= 0; j--) {
            	RecyclerView.ViewHolder item = additions.get(j);
                ViewCompat.setAlpha(item.itemView, 1);
                dispatchAddFinished(item);
                additions.remove(j);
                if (additions.isEmpty()) {
                    additionLists.remove(additions);
                }
            }
        }
        for (int i = changeLists.size() - 1; i >= 0; i--) {
            ArrayList<ChangeInfo> changes = changeLists.get(i);
            for (int j = changes.size() - 1; j >= 0; j--) {
            	ChangeInfo changeInfo = changes.get(j);
                clearChange(changeInfo);
                if (changes.isEmpty()) {
                    changeLists.remove(changes);
                }
            }
        }
        // cancelAll cancels each holder's view animation. It does not itself remove entries from
        // the list.
        cancelAll(removeAnimations);
        cancelAll(moveAnimations);
        cancelAll(addAnimations);
        cancelAll(changeAnimations);
        dispatchAnimationsFinished();

    }

    /**
     * Walks from the end, reading each holder's itemView and cancelling its ViewCompat animator.
     */
    void cancelAll(List<RecyclerView.ViewHolder> list) {
        for (int i = list.size() - 1; i >= 0; i--) {
            ViewCompat.animate(list.get(i).itemView).cancel();
        }
    }

    /**
     * A non-empty payload list lets RecyclerView keep the same holder. animateChange then gets
     * oldHolder == newHolder and runs a move instead of a cross-fade. Empty payloads are left to
     * the superclass.
     */
    @Override
    public boolean canReuseUpdatedViewHolder(RecyclerView.ViewHolder viewHolder, List<Object> payloads) {
        return !payloads.isEmpty() || super.canReuseUpdatedViewHolder(viewHolder, payloads);
    }
}
