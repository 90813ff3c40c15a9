package unnamed;

class EmptyRunnable implements Runnable
{
    final ThreadStartCallback parent;

    EmptyRunnable(ThreadStartCallback owner)
    {
        parent = owner;
    }

    /**
     * Has no body, so the thread that runs it ends at once.
     */
    @Override
    public void run()
    {
    }
}
