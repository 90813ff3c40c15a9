/*
 * CoordinatorLayout behavior that lets the user drag a header view vertically by changing its
 * top-and-bottom offset, and flings it with a ScrollerCompat when the finger lifts.
 * onInterceptTouchEvent uses touch slop to decide when a drag starts. onTouchEvent then turns each
 * move into an offset change through applyOffsetDelta and applyOffset, and on release hands the
 * measured velocity to fling. Both touch methods share the drag flag, active pointer, last Y
 * position and velocity tracker. canDrag returns false here, so subclasses must override it to
 * enable dragging.
 */
package unnamed;

import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.VelocityTrackerCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ScrollerCompat;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

public abstract class HeaderFlingBehavior<V extends View> extends OffsetBehavior<V>
{

    /**
     * Returning false means neither touch method starts tracking a down event.
     */
    boolean canDrag(V v)
    {
        return false;
    }

    /**
     * A drag may move the header up by at most its full height; onTouchEvent pairs this lower
     * bound with an upper bound of 0.
     */
    int getMaxDragOffset(V v)
    {
        return -v.getHeight();
    }

    int getScrollRange(V v)
    {
        return v.getHeight();
    }

    int getOffset()
    {
        return getTopAndBottomOffset();
    }

    /**
     * i is passed as the new absolute offset, with the widest possible int bounds.
     */
    protected int scrollBy(CoordinatorLayout coordinatorlayout, V v, int i)
    {
        return applyOffset(coordinatorlayout, v, i, 0x80000000, 0x7fffffff);
    }

    /**
     * Sets the offset to i constrained to [j, k] and returns the old offset minus the new one, or
     * 0 when nothing changed. It does nothing when j is 0 or when the current offset is already
     * outside the range. Example: with offset 0, i = -12 and bounds -300..0, the offset becomes
     * -12 and the method returns 12.
     */
    int applyOffset(CoordinatorLayout coordinatorlayout, V view, int i, int j, int k)
    {
        int l = getTopAndBottomOffset();
        if(j != 0 && l >= j && l <= k)
        {
            int i1 = RangeUtils.constrain(i, j, k);
            if(l != i1)
            {
                setTopAndBottomOffset(i1);
                return l - i1;
            }
        }
        return 0;
    }

    /**
     * Converts a delta into a target offset: a positive i, meaning the finger moved up, lowers the
     * offset by i.
     */
    final int applyOffsetDelta(CoordinatorLayout coordinatorlayout, V v, int i, int j, int k)
    {
        return applyOffset(coordinatorlayout, v, getOffset() - i, j, k);
    }

    /**
     * Cancels any fling still posted on the view, then starts the scroller at the current offset
     * with the given velocity, limited vertically to [i, j]. If the scroller has already finished,
     * onFlingFinished runs at once and the method returns false. Otherwise a FlingRunnable is
     * posted for the next animation frame.
     */
    final boolean fling(CoordinatorLayout coordinatorlayout, V v, int i, int j, float f)
    {
        if(flingRunnable != null)
        {
            v.removeCallbacks(flingRunnable);
            flingRunnable = null;
        }
        if(scroller == null)
            scroller = ScrollerCompat.create(v.getContext());
        scroller.fling(0, getTopAndBottomOffset(), 0, Math.round(f), 0, 0, i, j);
        if(scroller.computeScrollOffset())
        {
            flingRunnable = new FlingRunnable(this, coordinatorlayout, v);
            ViewCompat.postOnAnimation(v, flingRunnable);
            return true;
        } else
        {
            onFlingFinished(coordinatorlayout, v);
            return false;
        }
    }

    /**
     * Empty hook that subclasses may override.
     */
    void onFlingFinished(CoordinatorLayout coordinatorlayout, V v)
    {
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout coordinatorlayout, V v, MotionEvent motionevent)
    {
        boolean flag = true;
        int i = (int)motionevent.getX();
        int j = (int)motionevent.getY();
        // touch slop is read lazily on the first event
        if(touchSlop < 0)
            touchSlop = ViewConfiguration.get(coordinatorlayout.getContext()).getScaledTouchSlop();
        // A move (action 2) during an active drag is claimed immediately, without running the
        // switch again.
        if(motionevent.getAction() != 2 || !isBeingDragged)
        {
            switch(MotionEventCompat.getActionMasked(motionevent))
            {
            default:
                break;

            // On down (0), tracking starts only if dragging is allowed and the touch lies inside
            // the header.
            case 0:
                isBeingDragged = false;
                if(canDrag(v) && coordinatorlayout.isPointInChildBounds(v, i, j))
                {
                    lastMotionY = j;
                    activePointerId = MotionEventCompat.getPointerId(motionevent, 0);
                    ensureVelocityTracker();
                }
                break;

            // Up (1) and cancel (3) end any drag and release the velocity tracker.
            case 1:
            case 3:
                isBeingDragged = false;
                activePointerId = -1;
                if(velocityTracker != null)
                {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;

            case 2:
                if(activePointerId != -1)
                {
                    int k = MotionEventCompat.findPointerIndex(motionevent, activePointerId);
                    if(k != -1)
                    {
                        int l = (int)MotionEventCompat.getY(motionevent, k);
                        // A drag starts once the vertical distance from the last recorded Y
                        // exceeds the touch slop.
                        if(Math.abs(l - lastMotionY) > touchSlop)
                        {
                            isBeingDragged = true;
                            lastMotionY = l;
                        }
                    }
                }
                break;
            }
            if(velocityTracker != null)
                velocityTracker.addMovement(motionevent);
            flag = isBeingDragged;
        }
        return flag;
    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout coordinatorlayout, V v, MotionEvent motionevent)
    {
        boolean flag;
        flag = false;
        int i = (int)motionevent.getX();
        int j = (int)motionevent.getY();
        if(touchSlop < 0)
            touchSlop = ViewConfiguration.get(coordinatorlayout.getContext()).getScaledTouchSlop();
        switch(MotionEventCompat.getActionMasked(motionevent))
        {
        default:
            break;

        case 0:
            if(coordinatorlayout.isPointInChildBounds(v, i, j) && canDrag(v))
            {
                lastMotionY = j;
                activePointerId = MotionEventCompat.getPointerId(motionevent, 0);
                ensureVelocityTracker();
            } else
            {
                return flag;
            }
            break;

        case 1:
            if(velocityTracker != null)
            {
                velocityTracker.addMovement(motionevent);
                // Velocity is measured in pixels per second for the active pointer, and the fling
                // can end anywhere from minus the scroll range up to 0.
                velocityTracker.computeCurrentVelocity(1000);
                float f = VelocityTrackerCompat.getYVelocity(velocityTracker, activePointerId);
                fling(coordinatorlayout, v, -getScrollRange(v), 0, f);
            }
            // falls through to reset the drag state
        case 3:
            isBeingDragged = false;
            activePointerId = -1;
            if(velocityTracker != null)
            {
                velocityTracker.recycle();
                velocityTracker = null;
            }
            break;

        case 2:
            int k = MotionEventCompat.findPointerIndex(motionevent, activePointerId);
            if(k != -1)
            {
                int l = (int)MotionEventCompat.getY(motionevent, k);
                // A positive dy means the finger moved up. When a drag starts, the slop is
                // subtracted so the header does not jump: with a slop of 8 and dy of 20, only 12
                // px is applied.
                int i1 = lastMotionY - l;
                if(!isBeingDragged && Math.abs(i1) > touchSlop)
                {
                    isBeingDragged = true;
                    if(i1 > 0)
                        i1 -= touchSlop;
                    else
                        i1 += touchSlop;
                }
                if(isBeingDragged)
                {
                    lastMotionY = l;
                    applyOffsetDelta(coordinatorlayout, v, i1, getMaxDragOffset(v), 0);
                }
            } else
            {
                // Returning false drops the move when the active pointer is no longer in the
                // event.
                return flag;
            }
            break;
        }
        if(velocityTracker != null)
            velocityTracker.addMovement(motionevent);
        // Every handled event that reaches this point is consumed.
        flag = true;
        return flag;
    }

    private void ensureVelocityTracker()
    {
        if(velocityTracker == null)
            velocityTracker = VelocityTracker.obtain();
    }

    ScrollerCompat scroller;
    private boolean isBeingDragged;
    /**
     * -1 means no pointer is being tracked.
     */
    private int activePointerId = -1;
    private Runnable flingRunnable;
    private int lastMotionY;
    /**
     * Stays -1 until the first touch event reads the platform slop.
     */
    private int touchSlop = -1;
    private VelocityTracker velocityTracker;
}
